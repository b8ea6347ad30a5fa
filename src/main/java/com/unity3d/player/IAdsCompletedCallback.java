/*
 * Tells the game whether a rewarded video earned its reward or failed to show.
 */
package com.unity3d.player;

/**
 * Implemented by the game's scripts and handed to {@link PangleSDK#showRewardedVideoAd}.
 */
public interface IAdsCompletedCallback {
    void onRewardedVideoCompletedCall();

    void onAdShowFailedCall();
}
