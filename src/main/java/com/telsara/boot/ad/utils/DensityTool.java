/*
 * Reads the screen height and width in pixels from the context's display metrics, as its current
 * resource configuration reports them.
 */
package com.telsara.boot.ad.utils;

import android.content.Context;

public class DensityTool {
    //屏幕高度(像素)
    public static int getScresHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //屏幕宽度(像素)
    public static int getScressWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
