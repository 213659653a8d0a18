package com.mob.tools.utils;

import android.content.Context;

/** Stand-in for the dip-to-pixel helper of ShareSDK's tools library (com.mob.tools). */
public class R {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
