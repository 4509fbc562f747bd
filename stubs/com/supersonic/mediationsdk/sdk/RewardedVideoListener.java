package com.supersonic.mediationsdk.sdk;

/**
 * Stand-in for the Supersonic ad SDK's listener: only the callback that the app overrides.
 */
public interface RewardedVideoListener {
    void onRewardedVideoAdClosed();
}
