/*
 * Returns true only when the string from KsAdSDK.getSDKVersion exactly equals one decoded
 * constant. A null or different version gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.kwad.sdk.api.KsAdSDK;

import app.codec.ByteStringDecoder;

public class KsSdkVersionCheck {

    public static boolean checkVersion() {
        String ksVersion = KsAdSDK.getSDKVersion();
        final byte[] v = {};
        final int key = 0x74;
        return ByteStringDecoder.decode(v, key).equals(ksVersion);
    }
}
