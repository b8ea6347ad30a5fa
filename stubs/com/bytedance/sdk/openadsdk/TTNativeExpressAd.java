// Stand-in for the Pangle ad SDK, which no registry reached here serves: written from PangleSDK's calls alone.
// Its view is a plain placeholder: one solid shape of the slot's express size with the word "Ad" on it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private int slideIntervalTime;
    /**
     * The dislike callback is stored but never called in this stub, while the real ad calls it
     * from its dislike dialog.
     */
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSlideIntervalTime(int intervalTime) {
        slideIntervalTime = intervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        TTAdSdk.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    Math.round(slot.expressWidth * density), Math.round(slot.expressHeight * density)));
            Log.i(TTAdSdk.TAG, "rendered banner ad " + slot.codeId);
            // Only onRenderSuccess is ever called here, while the real ad also calls onAdShow when
            // shown and onAdClicked on a tap.
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }
}
