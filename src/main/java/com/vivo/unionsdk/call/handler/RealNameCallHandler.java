/*
 * Answers a real-name query call by asking the SDK client for the real-name info, then turning the
 * asynchronous answer into a string map passed to the call's callback.
 */
package com.vivo.unionsdk.call.handler;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * <pre>
 *     desc   : 实名认证查询回调处理类
 * </pre>
 */
public class RealNameCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, final SdkCall call) {
        // The call's context is cast to Activity, so the call must be built with an Activity
        // context or a ClassCastException is thrown.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isOpenRealName, int realNameType) {
                Map<String, String> result = new HashMap<>();
                // A success map holds a flag set to "true" plus the open state and type as
                // strings, such as "false" and "2".
                result.put(ByteStringDecoder.decode(new byte[]{}, 174), String.valueOf(true));
                result.put(ByteXorDecoder.decode(new byte[]{}, 142), String.valueOf(isOpenRealName));
                result.put(ByteStringDecoder.decode(new byte[]{}, 41), String.valueOf(realNameType));
                call.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> result = new HashMap<>();
                // A failure map has just one entry holding "true", with no state or type values.
                result.put(ByteXorDecoder.decode(new byte[]{}, 193), String.valueOf(true));
                call.getCallback().onSdkResult(result);
            }
        });
    }
}
