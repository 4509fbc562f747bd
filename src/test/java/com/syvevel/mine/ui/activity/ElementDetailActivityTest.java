/*
 * Opens ElementDetailActivity through Robolectric, with the element passed as the arg_element
 * extra. The tests check the views filled from the element, the back arrow, the intent built by
 * the static start method, unlocking the content with or without a rewarded video, and that resume
 * and pause reach the ad SDK.
 */
package com.syvevel.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.iconics.IconicsDrawable;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.syvevel.mine.R;
import com.syvevel.mine.model.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ElementDetailActivityTest {
    /**
     * No server runs in this class, so the image is checked only as the model of Glide's request,
     * never as a loaded picture.
     */
    private final Element element = new Element("Ruby", "Deep red.", "http://localhost:18765/orange.png");

    @Test
    public void elementDetail() throws Exception {
        final ElementDetailActivity activity = open().get();
        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        assertEquals("Ruby", toolbarLayout.getTitle().toString());
        assertEquals("Deep red.", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        // The first Analytics log of the run must name this screen, so the screen is tracked
        // during setup.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("ElementDetail"));
        // Compares the element's image Uri with the model of the Glide request kept on the image
        // view.
        assertEquals(element.image(), MainActivityTest.glideModel((ImageView) activity.findViewById(R.id.image)));
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.anim_toolbar);
        assertTrue(toolbar.getNavigationIcon() instanceof IconicsDrawable);
        // Clicks the toolbar's first child, taken to be the navigation button; the click must
        // finish the activity.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        final Application application = RuntimeEnvironment.getApplication();
        // Started from the Application, which is not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        ElementDetailActivity.start(application, element, null, application.getString(R.string.transition_name));
        final Intent intent = shadowOf(application).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(element, intent.getParcelableExtra("arg_element"));
    }

    @Test
    public void unlock() {
        final View withVideo = open().get().findViewById(R.id.block_layout);
        // Set after open(), because availability is read when the replay button is clicked.
        SupersonicFactory.getInstance().setRewardedVideoAvailable(true);
        // The replay button is looked up from the root view, so it need not sit inside
        // block_layout.
        withVideo.getRootView().findViewById(R.id.replay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // showRewardedVideo clears availability and then calls the close callback, so false here
        // shows that a video was shown.
        assertFalse(SupersonicFactory.getInstance().isRewardedVideoAvailable());
        assertEquals(View.GONE, withVideo.getVisibility());

        final ActivityController<ElementDetailActivity> controller = open();
        final View withoutVideo = controller.get().findViewById(R.id.block_layout);
        // Availability is still false from the first half, so this part checks that the block also
        // goes away with no video to show.
        assertEquals(View.VISIBLE, withoutVideo.getVisibility());
        withoutVideo.getRootView().findViewById(R.id.replay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, withoutVideo.getVisibility());

        // The ad closes after the user has left the detail screen.
        final RewardedVideoListener listener = SupersonicFactory.getInstance().rewardedVideoListener();
        // The captured listener is called after the activity is destroyed; the test passes only if
        // that call does not throw.
        controller.pause().stop().destroy();
        listener.onRewardedVideoAdClosed();
    }

    @Test
    public void pauseAndResumeReachTheAdSdk() {
        final ActivityController<ElementDetailActivity> controller = open();
        // Setup ends with onResume, which must hand this activity to the SDK; pausing must clear
        // it again.
        assertSame(controller.get(), SupersonicFactory.getInstance().resumedActivity());
        controller.pause();
        assertNull(SupersonicFactory.getInstance().resumedActivity());
    }

    private ActivityController<ElementDetailActivity> open() {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementDetailActivity.class)
                .putExtra("arg_element", element);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(ElementDetailActivity.class, intent).setup();
    }
}
