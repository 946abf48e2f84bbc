/*
 * Checks that a PluginContext carries every field later steps need: open id, activity, verify
 * callback, token, caller id and signature. The checks run in a fixed order and only the first
 * missing field picks the message. With nothing missing, the request continues through onSuccess.
 * Otherwise the message is logged and AuthManager is notified with code 100, and onSuccess is not
 * called.
 */
package com.vivo.sdkplugin.handler;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class FieldValidator implements ActionHandler {
    @Override
    public void execute(ActionHandler.ActionRequest actionRequest) {
        String str;
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 127), ByteXorDecoder.decode(new byte[]{}, 249));
        PluginContext pluginContext = (PluginContext) actionRequest;
        // Order decides what is reported: with both an empty open id and a null activity, only the
        // open id message is logged.
        if (TextUtils.isEmpty(pluginContext.getOpenId())) {
            str = ByteXorDecoder.decode(new byte[]{}, 41);
        } else if (pluginContext.getActivity() == null) {
            str = ByteStringDecoder.decode(new byte[]{}, 181);
        } else if (pluginContext.getVerifyCallback() == null) {
            str = ByteXorDecoder.decode(new byte[]{}, 236);
        } else if (TextUtils.isEmpty(pluginContext.getToken())) {
            str = ByteXorDecoder.decode(new byte[]{}, 125);
        } else if (TextUtils.isEmpty(pluginContext.getCallerId())) {
            str = ByteStringDecoder.decode(new byte[]{}, 222);
        } else if (TextUtils.isEmpty(pluginContext.getSignature())) {
            str = ByteStringDecoder.decode(new byte[]{}, 126);
        } else {
            // An empty string marks that every check passed; the isEmpty test below relies on
            // this.
            str = "";
        }
        if (TextUtils.isEmpty(str)) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 253), ByteXorDecoder.decode(new byte[]{}, 89));
            actionRequest.onSuccess();
            return;
        }
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 234), ByteXorDecoder.decode(new byte[]{}, 149) + str);
        // Failure ends the step here without calling onSuccess.
        AuthManager.getInstance().notifyFailed(100);
    }
}
