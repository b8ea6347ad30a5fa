// Stand-in for the Pangle ad SDK, which no registry reached here serves: written from PangleSDK's calls alone.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
