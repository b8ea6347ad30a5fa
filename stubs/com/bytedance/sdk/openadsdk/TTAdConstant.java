// Stand-in for the Pangle ad SDK, which no registry reached here serves: written from PangleSDK's calls alone.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
