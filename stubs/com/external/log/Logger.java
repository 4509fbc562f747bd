package com.external.log;

import android.util.Log;

/**
 * Stand-in for the outside logging library, which no registry serves: writes each message to
 * android.util.Log under its tag.
 */
public class Logger {
    public static void log(final String tag, final String message) {
        Log.i(tag, message);
    }
}
