/*
 * Verifies the caller remotely. Open id, token, caller id and signature are packed into a
 * ParamsRequest. That request goes out through VivoUnionManager.sendPluginCommand together with
 * the host package name. The anonymous ResultListener branches on the returned code. Code 0
 * continues the request through onSuccess; -500 opens the client page with code 1002; any other
 * code goes to the context's verify callback as a failure.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.sdkplugin.request.ParamsRequest;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RemoteVerifyHandler implements ActionHandler {
    @Override
    public void execute(ActionHandler.ActionRequest actionRequest) {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 152), ByteXorDecoder.decode(new byte[]{}, 159));
        // These final aliases let the anonymous listener reach the request and its context after
        // execute returns.
        final ActionHandler.ActionRequest actionRequest2 = actionRequest;
        final PluginContext pluginContext = (PluginContext) actionRequest;
        // The activity must be non-null here, since its package name is read at once.
        String packageName = pluginContext.getActivity().getPackageName();
        ParamsRequest paramsRequest = new ParamsRequest();
        HashMap<String, String> hashMap = new HashMap<>();
        String openId = pluginContext.getOpenId();
        hashMap.put(ByteStringDecoder.decode(new byte[]{}, 221), openId);
        // The openId variable is reused to carry the token into the map.
        openId = pluginContext.getToken();
        hashMap.put(ByteStringDecoder.decode(new byte[]{}, 236), openId);
        String callerId = pluginContext.getCallerId();
        hashMap.put(ByteXorDecoder.decode(new byte[]{}, 138), callerId);
        String signature = pluginContext.getSignature();
        hashMap.put(ByteXorDecoder.decode(new byte[]{}, 227), signature);
        paramsRequest.setParams(hashMap);
        VivoUnionManager.getInstance().sendPluginCommand(paramsRequest, new ResultListener() {
            @Override
            public void onResult(int i) {
                if (i == 0) {
                    actionRequest2.onSuccess();
                } else if (i == -500) {
                    Activity activity = pluginContext.getActivity();
                    HashMap<String, String> hashMap = new HashMap<>();
                    String valueOf = String.valueOf(1002);
                    hashMap.put(ByteStringDecoder.decode(new byte[]{}, 16), valueOf);
                    hashMap.put(ByteStringDecoder.decode(new byte[]{}, 48), ByteStringDecoder.decode(new byte[]{}, 146));
                    String appendParams = UrlHelpers.appendParams(ByteXorDecoder.decode(new byte[]{}, 129), hashMap);
                    JumpUtils.jumpToClientActivity(activity, appendParams, activity.getPackageName(), hashMap);
                    return;
                } else {
                    // Any other code, such as 1, is passed unchanged to verifyFailed, and
                    // onSuccess is not called.
                    pluginContext.getVerifyCallback().verifyFailed(i);
                }
            }
        }, packageName);
    }
}
