/*
 * Stand-in for the Pangle mediation SDK's entry class, which the app does not carry. Its ad manager
 * reports no SDK version, as no such SDK is present.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
