// Stand-in for the Pangle ad SDK, which no registry reached here serves: written from PangleSDK's calls alone.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // The stand-in fetches nothing and shows no notice, so it asks for no permission.
    }
}
