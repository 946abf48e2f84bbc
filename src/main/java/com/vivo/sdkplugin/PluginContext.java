package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.handler.ActionHandler;
import com.vivo.sdkplugin.handler.ActivityRouteHandler;
import com.vivo.sdkplugin.handler.FieldValidator;
import com.vivo.sdkplugin.handler.RemoteVerifyHandler;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * One licence check of the game, run through its steps in turn: the fields are checked, the service
 * app's ability is asked for, then the service app verifies the licence. The check passes only when
 * the last step succeeds.
 */
public class PluginContext implements ActionHandler.ActionRequest {
    private final ActionHandler[] handlers = {new FieldValidator(), new ActivityRouteHandler(), new RemoteVerifyHandler()};
    private final AuthenticCallback verifyCallback;
    private final Activity activity;
    private final String callerId;
    private final String openId;
    private final String token;
    private final String signature;
    private int step = -1;

    private PluginContext(AuthenticCallback verifyCallback, Activity activity, String callerId, String openId, String token, String signature) {
        this.verifyCallback = verifyCallback;
        this.activity = activity;
        this.callerId = callerId;
        this.openId = openId;
        this.token = token;
        this.signature = signature;
    }

    /**
     * The app secret is the token and the client id the signature that the service app verifies.
     */
    public static PluginContext create(AuthenticCallback callback, Activity activity, String callerId, String openId, String appSecret, String clientId) {
        return new PluginContext(callback, activity, callerId, openId, appSecret, clientId);
    }

    public void launch() {
        step = -1;
        onSuccess();
    }

    @Override
    public void onSuccess() {
        step++;
        if (step < handlers.length) {
            handlers[step].execute(this);
        } else {
            AuthManager.getInstance().notifySuccess();
        }
    }

    public AuthenticCallback getVerifyCallback() {
        return verifyCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }
}
