/*
 * Checks PangleSDK's banner, full-screen and rewarded flows against the SDK stubs under
 * Robolectric. It reads and replaces PangleSDK's private static fields by reflection to stage
 * states that the public methods can't reach. Each test starts after init on a fresh Activity with
 * the main looper idled, so the first banner, full-screen ad and rewarded ad are already loaded.
 * Names passed to field and setField must match PangleSDK's statics exactly, or the lookup throws
 * NoSuchFieldException.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PangleSDKTest {
    private Activity activity;

    /** What the game's callback was told. */
    private static class Calls implements IAdsCompletedCallback {
        int rewarded;
        int failed;

        @Override
        public void onRewardedVideoCompletedCall() {
            rewarded++;
        }

        @Override
        public void onAdShowFailedCall() {
            failed++;
        }
    }

    /** PangleSDK keeps static state: every test starts from a fresh activity, init and its loads. */
    @Before
    public void initOnFreshActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PangleSDK.init(activity);
        idle();
    }

    @Test
    public void initShowsRenderedBannerAtBottomCentre() {
        FrameLayout banner = banner();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void showBannerAdHidesAndShows() throws Exception {
        PangleSDK.showBannerAd(false);
        assertEquals(View.GONE, banner().getVisibility());
        // Fires the stored banner render listener by hand, as a later render would, to check that
        // it does not undo the hide.
        TTNativeExpressAd.ExpressAdInteractionListener render = field("mBannerListener");
        render.onRenderSuccess(new View(activity), 350, 45);
        assertEquals(View.GONE, banner().getVisibility());
        PangleSDK.showBannerAd(true);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void bannerEmptiedByDislikeAndByLoadError() throws Exception {
        TTAdDislike.DislikeInteractionCallback dislike = field("mBannerDislikeListener");
        dislike.onSelected(0, "not interested", false);
        assertEquals(0, banner().getChildCount());

        TTAdNative.NativeExpressAdListener[] handed = new TTAdNative.NativeExpressAdListener[1];
        // Wraps the native loader so the listener that loadBannerAd hands over is captured while
        // the stub still answers. The test can then report an error on that same listener.
        setField("mTTAdNative", new TTAdNative(activity) {
            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                handed[0] = listener;
                super.loadBannerExpressAd(slot, listener);
            }
        });
        // loadBannerAd is private and static, so it is invoked by reflection with a null receiver.
        Method loadBannerAd = PangleSDK.class.getDeclaredMethod("loadBannerAd");
        loadBannerAd.setAccessible(true);
        loadBannerAd.invoke(null);
        idle();
        // The idle runs the reload, which must put one view back in the banner before the error is
        // tested.
        assertEquals(1, banner().getChildCount());
        handed[0].onError(40000, "no ad");
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void fullScreenAdShownOnceAndNextLoadedOnClose() throws Exception {
        Object ready = field("mFullScreenVideoAd");
        PangleSDK.showFullScreenVideoAd();
        // The ready ad must be cleared at once, before any posted close or reload has run.
        assertNull(field("mFullScreenVideoAd"));
        idle();
        // The close that the stub posts must start a new load, which brings a different ad object.
        Object next = field("mFullScreenVideoAd");
        assertNotNull(next);
        assertNotSame(ready, next);
    }

    @Test
    public void fullScreenWithNoneReadyOnlyLoads() throws Exception {
        setField("mFullScreenVideoAd", null);
        PangleSDK.showFullScreenVideoAd();
        // With none ready, show only starts a load, and its result arrives on idle.
        assertNull(field("mFullScreenVideoAd"));
        idle();
        assertNotNull(field("mFullScreenVideoAd"));
    }

    @Test
    public void rewardedAdGrantsRewardWhenClosed() {
        Calls calls = new Calls();
        PangleSDK.showRewardedVideoAd(calls);
        // Nothing is granted inside the call, because the stub's reward and close come through the
        // looper.
        assertEquals(0, calls.rewarded);
        idle();
        assertEquals(1, calls.rewarded);
        assertEquals(0, calls.failed);
    }

    @Test
    public void rewardedWithNoneReadyFailsAtOnceAndLoadsForNextCall() throws Exception {
        setField("mRewardVideoAd", null);
        Calls calls = new Calls();
        PangleSDK.showRewardedVideoAd(calls);
        // With no ad ready, the failure is reported inside the call, and a load is started for the
        // next call.
        assertEquals(1, calls.failed);
        idle();
        PangleSDK.showRewardedVideoAd(calls);
        idle();
        assertEquals(1, calls.rewarded);
        assertEquals(1, calls.failed);
    }

    @Test
    public void showsBeforeInitSucceededDoNotCrash() throws Exception {
        // Nulling the loader as well mimics shows made before init succeeded. The test passes only
        // if neither show throws and the rewarded one still reports a failure.
        setField("mTTAdNative", null);
        setField("mFullScreenVideoAd", null);
        setField("mRewardVideoAd", null);
        Calls calls = new Calls();
        PangleSDK.showFullScreenVideoAd();
        PangleSDK.showRewardedVideoAd(calls);
        assertEquals(1, calls.failed);
    }

    @Test
    public void rewardedAdClosedUnverifiedGrantsNothing() throws Exception {
        TTRewardVideoAd.RewardAdInteractionListener[] handed = new TTRewardVideoAd.RewardAdInteractionListener[1];
        TTAdNative.RewardVideoAdListener loads = field("mRewardVideoAdListener");
        // Hands a made-up ad to the load listener: its show does nothing and it keeps the
        // interaction listener, so the test fires an unverified reward and a close itself. The
        // null slot is never read, because the only method that reads it is overridden.
        loads.onRewardVideoAdLoad(new TTRewardVideoAd(null) {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                handed[0] = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            }
        });
        Calls calls = new Calls();
        PangleSDK.showRewardedVideoAd(calls);
        handed[0].onRewardVerify(false, 0, "", 1, "not verified");
        handed[0].onAdClose();
        idle();
        // An unverified reward followed by a close must grant nothing, and it counts as no failure
        // either.
        assertEquals(0, calls.rewarded);
        assertEquals(0, calls.failed);
    }

    private FrameLayout banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast is unchecked: the type comes from the caller's assignment, and a mismatch throws
     * ClassCastException there. A null receiver works because the field is static.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(String name) throws Exception {
        Field field = PangleSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    private static void setField(String name, Object value) throws Exception {
        Field field = PangleSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
