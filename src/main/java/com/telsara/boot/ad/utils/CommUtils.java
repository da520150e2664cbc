package com.telsara.boot.ad.utils;

public class CommUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    //防重复: true when called again within MIN_CLICK_INTERVAL ms of the last call that returned false
    public static boolean isClickValid() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
