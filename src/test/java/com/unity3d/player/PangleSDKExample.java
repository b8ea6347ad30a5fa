/*
 * Runs the plug-in under Robolectric as a game would: it builds an Activity, initialises
 * PangleSDK, hides and shows the banner, then plays a full-screen ad and two rewarded ads,
 * printing the banner's state and the callback's messages. The SDK classes post every answer to
 * the main looper. Each step is therefore followed by idle(), or nothing it started would load,
 * render or report.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does the game's part: makes the Activity, hands in a callback and calls the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class PangleSDKExample {
    @Test
    public void run() {
        // Sends android.util.Log output, such as the SDK's show messages, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAdsCompletedCallback callback = new IAdsCompletedCallback() {
            @Override
            public void onRewardedVideoCompletedCall() {
                System.out.println("game: reward granted");
            }

            @Override
            public void onAdShowFailedCall() {
                System.out.println("game: rewarded ad could not be shown");
            }
        };

        PangleSDK.init(activity);
        idle();
        printBanner(activity, "after init");
        PangleSDK.showBannerAd(false);
        idle();
        printBanner(activity, "after showBannerAd(false)");
        PangleSDK.showBannerAd(true);
        idle();
        printBanner(activity, "after showBannerAd(true)");
        PangleSDK.showFullScreenVideoAd();
        idle();
        // The second call comes before any idle, so nothing the first call posted has run yet.
        PangleSDK.showRewardedVideoAd(callback);
        PangleSDK.showRewardedVideoAd(callback);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the content view's last child as the banner. With no children, getChildAt returns null
     * and the print throws a NullPointerException.
     */
    private static void printBanner(Activity activity, String when) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        System.out.println("game: banner " + when + ": "
                + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", holding " + banner.getChildCount() + " view(s)");
    }
}
