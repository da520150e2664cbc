// Replacement for the ad event reporter: writes each event, with its ad id, source and message, to the log.
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {
    private static final String TAG = "AdEventReport";

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStart", adId, adFrom, null);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccess", adId, adFrom, null);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String msg) {
        report("requestFail", adId, adFrom, msg);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("adExposed", adId, adFrom, null);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("adClick", adId, adFrom, null);
    }

    private static void report(String event, String adId, String adFrom, String msg) {
        Log.i(TAG, event + " adId=" + adId + " adFrom=" + adFrom + (msg == null ? "" : " msg=" + msg));
    }
}
