/*
 * Callbacks fired when a loaded digging ad appears and closes.
 */
package com.telsara.boot.ad.adapter.digging;

public interface DiggingShowListener {
    void onAdShow();

    void onAdClose();
}
