package com.syvevel.mine.listener;

import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

/**
 * Empty RewardedVideoListener, so that a listener overrides only the callbacks it needs.
 */
public class RewardedVideoListenerAdapter implements RewardedVideoListener {
    @Override
    public void onRewardedVideoAdClosed() {
    }
}
