package com.syvevel.mine.util;

import android.app.Activity;

import com.external.log.Logger;

/**
 * No analytics service is served: each tracked screen and exit is recorded through Logger.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void handleBackPressed(final Activity activity) {
        Logger.log(TAG, "Exit " + activity.getClass().getSimpleName());
        activity.finish();
    }

    public static void trackMainScreen() {
        trackScreen("Main");
    }

    public static void trackScreen(final String name) {
        Logger.log(TAG, "Screen " + name);
    }
}
