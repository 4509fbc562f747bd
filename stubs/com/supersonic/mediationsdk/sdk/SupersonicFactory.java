package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

/**
 * Stand-in for the Supersonic ad SDK, which is not rebuilt. It serves no ads: there is no
 * rewarded video unless a test's own call makes one available, and showing one only tells the
 * listener that the video closed.
 */
public class SupersonicFactory {
    private static final SupersonicFactory INSTANCE = new SupersonicFactory();

    private Activity resumedActivity;
    private RewardedVideoListener listener;
    private boolean rewardedVideoAvailable;

    public static SupersonicFactory getInstance() {
        return INSTANCE;
    }

    public boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public void onPause(final Activity activity) {
        resumedActivity = null;
    }

    public void onResume(final Activity activity) {
        resumedActivity = activity;
    }

    /** The activity between its onResume and onPause, for tests. */
    public Activity resumedActivity() {
        return resumedActivity;
    }

    /** The listener that the app set, for tests. */
    public RewardedVideoListener rewardedVideoListener() {
        return listener;
    }

    /** For tests only. */
    public void setRewardedVideoAvailable(final boolean available) {
        rewardedVideoAvailable = available;
    }

    public void setRewardedVideoListener(final RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void showRewardedVideo() {
        rewardedVideoAvailable = false;
        listener.onRewardedVideoAdClosed();
    }
}
