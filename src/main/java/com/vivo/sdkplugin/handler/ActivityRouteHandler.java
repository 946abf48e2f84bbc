/*
 * An ActionHandler step that asks AuthManager whether an ability is present. If it is, the request
 * moves on through onSuccess. If not, it opens a client activity page and never calls onSuccess,
 * so the request waits on that page.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ActivityRouteHandler implements ActionHandler {
    private void openClientPage(ActionRequest actionRequest) {
        // The request must actually be a PluginContext; any other ActionRequest throws
        // ClassCastException.
        PluginContext pluginContext = (PluginContext) actionRequest;
        Activity activity = pluginContext.getActivity();
        HashMap<String, String> hashMap = new HashMap<>();
        // The code 1002 travels as the string "1002".
        String valueOf = String.valueOf(1002);
        hashMap.put(ByteXorDecoder.decode(new byte[]{}, 39), valueOf);
        hashMap.put(ByteXorDecoder.decode(new byte[]{}, 148), ByteStringDecoder.decode(new byte[]{}, 111));
        // The variable is reused to hold the URL built from the base address plus the map's
        // entries.
        valueOf = UrlHelpers.appendParams(ByteXorDecoder.decode(new byte[]{}, 149), hashMap);
        // The same map is sent twice: encoded into the URL and passed separately as extras.
        JumpUtils.jumpToClientActivity(activity, valueOf, activity.getPackageName(), hashMap);
    }

    @Override
    public void execute(ActionRequest actionRequest) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 233), ByteXorDecoder.decode(new byte[]{}, 220));
        if (AuthManager.getInstance().checkApkAbility2(ByteStringDecoder.decode(new byte[]{}, 5))) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 16), ByteXorDecoder.decode(new byte[]{}, 20));
            actionRequest.onSuccess();
            return;
        }
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 220), ByteXorDecoder.decode(new byte[]{}, 161));
        openClientPage(actionRequest);
    }
}
