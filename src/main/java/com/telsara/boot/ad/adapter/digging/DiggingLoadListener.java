/*
 * Callbacks reporting whether a digging ad load succeeded or failed.
 */
package com.telsara.boot.ad.adapter.digging;

public interface DiggingLoadListener {
    void onAdReady();

    void onAdFailed();
}
