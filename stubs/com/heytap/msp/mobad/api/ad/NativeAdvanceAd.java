// Stand-in for the ad SDK's native ad request (an ad service, not rebuilt here): it answers on the main
// thread with the ads that whoever plays the ad network listed for the position with serve().
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdvanceAd {
    private static final Map<String, List<INativeAdvanceData>> SERVED = new ConcurrentHashMap<>();
    private final String posId;
    private INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public static void serve(String posId, List<INativeAdvanceData> ads) {
        SERVED.put(posId, ads);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<INativeAdvanceData> ads = SERVED.get(posId);
            if (listener == null) {
                return;
            }
            if (ads != null) {
                listener.onAdSuccess(ads);
            } else {
                listener.onAdFailed(1, "no ad for position " + posId);
            }
        });
    }

    public void destroyAd() {
        listener = null;
    }
}
