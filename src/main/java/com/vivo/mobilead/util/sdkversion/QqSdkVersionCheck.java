/*
 * Returns true only when the string from SDKStatus.getSDKVersion exactly equals one decoded
 * constant. Any other value, including null, gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.qq.e.comm.managers.status.SDKStatus;

import app.codec.ByteXorDecoder;

public class QqSdkVersionCheck {

    public static boolean checkVersion() {
        String qqVersion = SDKStatus.getSDKVersion();
        final byte[] v = {};
        final int key = 0xAB;
        return ByteXorDecoder.decode(v, key).equals(qqVersion);
    }
}
