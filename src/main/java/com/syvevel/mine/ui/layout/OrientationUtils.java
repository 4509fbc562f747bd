package com.syvevel.mine.ui.layout;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.external.log.Logger;

/**
 * Static helpers for working out the actual screen orientation.
 */
public class OrientationUtils {
    /**
     * Works out the current screen orientation of the activity from the display rotation and
     * the width/height ratio of the display.
     *
     * @param activity The {@link Activity} for which the screen orientation is desired.
     * @return One of {@link ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE},
     * {@link ActivityInfo#SCREEN_ORIENTATION_REVERSE_LANDSCAPE}, {@link ActivityInfo#SCREEN_ORIENTATION_PORTRAIT},
     * {@link ActivityInfo#SCREEN_ORIENTATION_REVERSE_PORTRAIT} depending on the current actual orientation
     * of the device.
     */
    public static int getOrientation(final Activity activity) {
        // The rotation is relative to the device's natural orientation, not to portrait.
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation;

        // The display metrics already reflect the current rotation, so width and height swap when
        // the device turns.
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        // A device whose natural orientation is portrait is taller than wide at 0/180 degrees
        // and wider than tall at 90/270 degrees; any other device is treated as naturally landscape.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            // Naturally portrait device. For example, a 1080x1920 phone at ROTATION_0 gives
            // PORTRAIT, and at ROTATION_90 it reports 1920x1080 and gives LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                // Not reached for the four Surface rotation constants. It only logs and falls back
                // to portrait.
                default:
                    Logger.log("LayoutUtils", "Unknown screen orientation. Defaulting to " +
                                "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            // Naturally landscape device, including a square display where height equals width. A
            // 1920x1200 tablet at ROTATION_0 gives LANDSCAPE, and ROTATION_90 gives PORTRAIT.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                // Not reached for the four Surface rotation constants. It falls back to landscape.
                default:
                    Logger.log("LayoutUtils", "Unknown screen orientation. Defaulting to " +
                                "landscape.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }

    /**
     * True for both LANDSCAPE and REVERSE_LANDSCAPE.
     */
    public static boolean isLandscape(final Activity activity) {
        final int orientation = OrientationUtils.getOrientation(activity);
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }
}
