/*
 * Checks that OrientationUtils maps the display's rotation and size to an ActivityInfo screen
 * orientation constant, both on displays that are portrait at rotation 0 and on displays that are
 * landscape there. Each step sets Robolectric's qualifiers to a width and height in dp, rotates
 * the shadowed default display and compares the result.
 */
package com.syvevel.mine.ui.layout;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrientationUtilsTest {
    /**
     * One activity serves every step; the qualifiers and rotation change under it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void naturallyPortraitAndNaturallyLandscapeDisplays() {
        // Taller than wide at 0 and 180 degrees: a naturally portrait display.
        assertOrientation("w400dp-h800dp", Surface.ROTATION_0, SCREEN_ORIENTATION_PORTRAIT);
        assertOrientation("w400dp-h800dp", Surface.ROTATION_180, SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        // At 90 degrees the naturally portrait display is wider than tall, so w800dp-h400dp with
        // ROTATION_90 gives LANDSCAPE.
        assertOrientation("w800dp-h400dp", Surface.ROTATION_90, SCREEN_ORIENTATION_LANDSCAPE);
        assertOrientation("w800dp-h400dp", Surface.ROTATION_270, SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // The last qualifiers set were w800dp-h400dp, so the current configuration is landscape.
        assertTrue(OrientationUtils.isLandscape(activity));
        // Wider than tall at 0 and 180 degrees: a naturally landscape display.
        assertOrientation("w800dp-h400dp", Surface.ROTATION_0, SCREEN_ORIENTATION_LANDSCAPE);
        assertOrientation("w800dp-h400dp", Surface.ROTATION_180, SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // On a naturally landscape display, a quarter turn makes it taller than wide, so
        // ROTATION_90 gives PORTRAIT.
        assertOrientation("w400dp-h800dp", Surface.ROTATION_90, SCREEN_ORIENTATION_PORTRAIT);
        assertOrientation("w400dp-h800dp", Surface.ROTATION_270, SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        // The last qualifiers set were w400dp-h800dp, so isLandscape is now false.
        assertFalse(OrientationUtils.isLandscape(activity));
    }

    private void assertOrientation(final String qualifiers, final int rotation, final int orientation) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(rotation);
        assertEquals(orientation, OrientationUtils.getOrientation(activity));
    }
}
