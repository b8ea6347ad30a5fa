// Stand-in for the Pangle ad SDK, which no registry reached here serves: written from PangleSDK's calls alone.
// Like the real SDK, it answers later on the main looper, never inside the call that asked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean sInitSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> {
            sInitSuccess = config.appId != null && !config.appId.isEmpty();
            if (sInitSuccess) {
                callback.success();
            } else {
                callback.fail(4000, "no app id in the config");
            }
        });
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
