/*
 * Stand-in for the Pangle mediation SDK's ad manager: no SDK is present, so it has no version.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return null;
    }
}
