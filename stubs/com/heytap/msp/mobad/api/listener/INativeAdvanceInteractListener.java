// Stand-in for the ad SDK's interaction listener.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
