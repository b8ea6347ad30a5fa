/*
 * Wraps an ad SDK for a Unity activity. init configures the SDK and, once it reports success,
 * creates the ad loader and preloads a banner, a full-screen video and a rewarded video. Each
 * loaded full-screen or rewarded ad is held in a static field, shown once, then cleared, and its
 * close callback starts the next load, so one ad of each kind is normally waiting. The banner sits
 * in a FrameLayout at the bottom centre of the activity's content, and its visibility follows the
 * last value passed to showBannerAd, even one passed before the ad arrived. A rewarded show
 * reports back through an IAdsCompletedCallback: at once on failure, or on close after a verified
 * reward.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class PangleSDK {
    private static String TAG = "------------>>PangleSDK";
    /**
     * The app id goes to the SDK config in init, and each load method passes its own placement id
     * in its AdSlot.
     */
    private static final String APP_ID = "5392131";
    private static final String AD_BANNER_ID = "952297115";
    private static final String AD_INTER_ID = "952297135";
    private static final String AD_REWARDEDVIDEO_ID = "952297162";

    /**
     * All state is static and shared. mActivity is set by init and used by loadBannerAd and both
     * show methods, so init must run first.
     */
    private static Activity mActivity;
    private static TTAdNative mTTAdNative;
    /**
     * Holds one loaded full-screen ad, or null when none has loaded yet or the last one was
     * already shown.
     */
    private static TTFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Set by the latest successful rewarded show call and read in onAdClose, after playback, to
     * report the reward.
     */
    private static IAdsCompletedCallback mIAdCompletedCallback;

    protected static void init(final Activity activity) {
        mActivity = activity;
        // The outcome arrives through the callback below, and ads are loaded only from success().
        TTAdSdk.init(activity,
                new TTAdConfig.Builder()
                        .appId(APP_ID)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .allowShowNotify(true) //允许sdk展示通知栏提示
                        .debug(true) //打开调试日志
                        .appName("箭头消消消")
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .needClearTaskReset()
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i(TAG,"success: "+ TTAdSdk.isInitSuccess());
                        // mTTAdNative is set only after init succeeds. Until then the full-screen
                        // and rewarded loads, also those started by the show methods, do nothing.
                        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                        // 预加载-横幅广告
                        PangleSDK.loadBannerAd();
                        // 预加载-全屏视频广告
                        loadFullScreenVideoAd();
                        // 预加载-激励视频广告
                        loadRewardedVideoAd();
                    }
                    @Override
                    public void fail(int code, String msg) {
                        // On failure only a log line is written. mTTAdNative stays null, so later
                        // loads return at once and every rewarded show reports failure.
                        Log.i(TAG,"fail:  code = " + code + " msg = " + msg);
                    }
                });

        // 申请部分权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
    }

    /**
     * Last requested banner visibility, visible by default. It is stored even before the banner
     * exists so it can be applied once an ad loads.
     */
    private static boolean isShowBannerAd = true;
    protected static void showBannerAd(boolean isShow) {
        PangleSDK.isShowBannerAd = isShow;

        // Before loadBannerAd has created the container there is nothing to toggle, and the stored
        // flag carries the choice forward.
        if (mBannerView == null) return;
        Log.w(TAG, "showBannerAd: "+mBannerView.getChildAt(0));
        mBannerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * With no ad ready this shows nothing and only starts a load, so the caller has to try again
     * later.
     */
    protected static void showFullScreenVideoAd() {
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.showFullScreenVideoAd(mActivity);
            // Cleared right after showing so the same ad is never shown twice. The replacement is
            // loaded from onAdClose.
            mFullScreenVideoAd = null;
        } else {
            loadFullScreenVideoAd();
        }
    }

    /**
     * Either shows the held rewarded ad or fails at once. On failure the caller gets
     * onAdShowFailedCall and a new load starts, so a later call can succeed.
     */
    protected static void showRewardedVideoAd(IAdsCompletedCallback call) {
        if (mRewardVideoAd != null) {
            mIAdCompletedCallback = call;
            // Reset for each ad shown, so a reward from the previous ad does not carry over.
            isWatchCompleted = false;
            mRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Cleared so that a second call during playback takes the failure path instead of
            // reusing this ad.
            mRewardVideoAd = null;
        } else {
            call.onAdShowFailedCall();
            loadRewardedVideoAd();
        }
    }

    private static FrameLayout mBannerView;
    /**
     * A dislike choice removes the banner view but keeps the container, so showBannerAd then
     * toggles an empty frame.
     */
    private static TTAdDislike.DislikeInteractionCallback mBannerDislikeListener = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            mBannerView.removeAllViews();
        }

        @Override
        public void  onCancel() {

        }
    };

    /**
     * onRenderSuccess swaps the rendered view into the container, replacing any earlier banner,
     * and then reapplies the stored visibility.
     */
    private static TTNativeExpressAd.ExpressAdInteractionListener mBannerListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void  onRenderSuccess(View view, float width, float height) {
            mBannerView.removeAllViews();
            mBannerView.addView(view);

            PangleSDK.showBannerAd(isShowBannerAd);
        }

        @Override
        public void  onRenderFail(View view, String msg, int code) {

        }

        @Override
        public void  onAdClicked(View view, int type) {


        }

        @Override
        public void  onAdShow(View view, int type) {

        }
    };

    /**
     * Called only from success(), after mActivity and mTTAdNative are set. The body runs on the UI
     * thread because it adds views to the activity.
     */
    private static void loadBannerAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 设置 LayoutParams 使视图位于底端中间
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                // Each call creates and attaches a new container and points mBannerView at it.
                mBannerView = new FrameLayout(mActivity);
                mActivity.addContentView(mBannerView, layoutParams);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AD_BANNER_ID)//穿山甲广告位id
                        .setSupportDeepLink(true) 	//是否支持DeepLink
                        .setAdCount(1) //请求广告数量为1条
                        .setExpressViewAcceptedSize(350,45) //期望模板广告view的size,单位dp
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build();

                // No null check is needed here because the only caller runs after mTTAdNative is
                // assigned.
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        mBannerView.removeAllViews();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad in the list is used, matching the setAdCount(1)
                        // request.
                        TTNativeExpressAd ad = ads.get(0);
                        ad.setSlideIntervalTime(30 * 1000);
                        ad.render();
                        // The recorded visibility is applied here, and again on each successful
                        // render.
                        mBannerView.setVisibility(isShowBannerAd ? View.VISIBLE : View.GONE);
                        // The listeners are attached after render() is called. The banner view
                        // enters the container only through onRenderSuccess.
                        ad.setExpressInteractionListener(mBannerListener);
                        ad.setDislikeCallback(mActivity, mBannerDislikeListener);
                    }
                });
            }
        });

    }

    /**
     * Only onAdClose acts: it starts loading the next full-screen ad so one is ready for the next
     * show call.
     */
    private static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void  onAdShow() {

        }

        @Override
        public void  onAdVideoBarClick() {

        }

        @Override
        public void  onAdClose() {
            loadFullScreenVideoAd();
        }

        @Override
        public void  onVideoComplete() {

        }

        @Override
        public void  onSkippedVideo() {


        }
    };

    private static void loadFullScreenVideoAd() {
        // Returns silently before init succeeds, and the show method then has nothing to show.
        if (mTTAdNative == null) return;
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD_INTER_ID) //广告id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //step5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            //视频广告加载后，广告资源的回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A newly loaded ad replaces any held one and gets the shared listener, so its
                // close triggers the next load.
                mFullScreenVideoAd = ad;
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
            }
        });
    }

    /**
     * Loaded rewarded ad waiting to be shown, or null.
     */
    private static TTRewardVideoAd mRewardVideoAd = null;
    /**
     * Set by onRewardVerify and read on close to decide whether the caller is told the reward was
     * earned.
     */
    private static boolean isWatchCompleted = false;
    /**
     * One listener instance serves every rewarded load. Each loaded ad gets a fresh interaction
     * listener in onRewardVideoAdLoad.
     */
    private static final TTAdNative.RewardVideoAdListener mRewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // A load error is only logged. mRewardVideoAd stays null, so the next show reports
            // failure and retries the load.
            Log.i(TAG,"loadRewardVideoAd err: " + code + " message:" + message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e(TAG, "Callback --> onRewardVideoAdLoad");
            mRewardVideoAd = ad;
            mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    Log.w(TAG, "onAdClose: ");
                    // The next ad is requested before the caller is notified. For example, a
                    // verified reward followed by close gives onRewardedVideoCompletedCall, while
                    // a close with no verified reward gives no call at all.
                    loadRewardedVideoAd();
                    if (isWatchCompleted && mIAdCompletedCallback != null) mIAdCompletedCallback.onRewardedVideoCompletedCall();
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    Log.i(TAG, "onRewardVerify code: " + errorCode + " message: " + errorMsg + " showCSJRewardVideo:" + mRewardVideoAd);
                    // An unverified result leaves the flag unchanged. It is only reset when the
                    // next ad is shown.
                    if (rewardVerify) isWatchCompleted = true;
                }

                @Override
                public void  onSkippedVideo() {

                }

                @Override
                public void  onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                }

            });
        }

        @Override
        public void onRewardVideoCached() {
            Log.w(TAG, "Callback --> onRewardVideoCached");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        }
    };

    /**
     * Uses the LOAD type rather than the PRELOAD type of the other two slots and asks for vertical
     * playback. Results go to the shared listener above.
     */
    private static void loadRewardedVideoAd() {
        if (mTTAdNative == null) return;
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD_REWARDEDVIDEO_ID) //广告位id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoAdListener);
    }
}
