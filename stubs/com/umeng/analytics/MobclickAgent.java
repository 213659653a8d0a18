package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: the app reports pages and sessions, and nothing is recorded here. */
public class MobclickAgent {

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onKillProcess(Context context) {
    }
}
