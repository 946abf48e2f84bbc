/*
 * Returns true only when the version string from TTAdSdk's ad manager exactly equals one decoded
 * constant. Any other value, including null, gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.codec.ByteStringDecoder;

public class TtSdkVersionCheck {

    public static boolean checkVersion() {
        String ttVersion = TTAdSdk.getAdManager().getSDKVersion();
        final byte[] v = {};
        final int key = 0x2C;
        return ByteStringDecoder.decode(v, key).equals(ttVersion);
    }
}
