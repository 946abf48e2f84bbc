/*
 * Public entry for real-name queries: it sends an SdkCall under a decoded call name with the
 * Activity as context, then maps the string result map back onto the VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client.loader;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * <pre>
 *     desc   : 实名认证查询
 * </pre>
 */
public class RealNameQuery {
    public static void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> resultMap) {
                // The success flag defaults to false, so a map without it leads to the failure
                // callback.
                boolean succ = Helpers.stringToBoolean(resultMap.get(ByteXorDecoder.decode(new byte[]{}, 43)), false);
                if (succ) {
                    boolean isOpenRealName = Helpers.stringToBoolean(resultMap.get(ByteXorDecoder.decode(new byte[]{}, 75)), false);
                    // The type defaults to 0. For example, a map with success "true", open "true"
                    // and type "2" reaches onGetRealNameInfoSucc(true, 2).
                    int nameType = Helpers.stringToInt(resultMap.get(ByteStringDecoder.decode(new byte[]{}, 79)), 0);
                    callback.onGetRealNameInfoSucc(isOpenRealName, nameType);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        SdkCall.newCall(ByteStringDecoder.decode(new byte[]{}, 237))
                .withContext(activity)
                .setCallback(sdkCallback)
                .call();
    }
}
