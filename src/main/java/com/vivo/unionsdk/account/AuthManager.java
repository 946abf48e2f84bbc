/*
 * Coordinates one authentication request at a time. authenticate caches the caller, callback and
 * app credentials, then either binds a remote plugin client or launches PluginContext directly.
 * When the remote client is bound, onStateChanged performs the launch instead. notifySuccess or
 * notifyFailed later delivers the outcome and clears the per-request references. The same
 * singleton also routes commands and ability checks either to the bound AIDL service or to
 * CommandClient, depending on DynamicClientManager availability, and all requests share and
 * overwrite the same fields.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.launch.PluginClient;
import com.vivo.unionsdk.launch.RemotePluginClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AuthManager implements PluginClient.ConnectCallback {

    private Activity activity;
    /**
     * Created together with the singleton, so it binds to the looper of the thread that first
     * calls getInstance, and that thread needs a Looper for the constructor to succeed.
     */
    private Handler handler = new Handler();
    /**
     * Debounce flag that stays true for one second after each accepted authenticate call; calls
     * made while it is true return at once.
     */
    private boolean timedOut = false;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        static AuthManager INSTANCE = new AuthManager();
    }

    private String appSecret;
    private String clientId;
    private String callerId;
    private String openId;
    private AuthenticCallback authCallback;
    private RemotePluginClient serviceTask;
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Returns null when no client exists or the client has no service binder yet, so every caller
     * must null-check.
     */
    private ExecuteServiceAIDL getService() {
        if (serviceTask != null && serviceTask.getServiceAidl() != null) {
            return serviceTask.getServiceAidl();
        } else {
            return null;
        }
    }

    /**
     * 发起验证，1秒内的重复调用会被忽略
     *
     * @param ac       验证结果回调
     * @param actviity 发起验证的Activity
     * @param callerId 调用方标识
     */
    public void authenticate(AuthenticCallback ac, Activity actviity, String callerId) {
        if (timedOut) {
            return;
        }
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 37), ByteXorDecoder.decode(new byte[]{}, 75) + actviity.getPackageName());
        // The handler clears the flag 1000 ms later: with calls at 0 ms and 600 ms the second is
        // dropped, while a call at 1100 ms is accepted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timedOut = false;
            }
        }, 1000);
        timedOut = true;
        this.authCallback = ac;
        this.activity = actviity;
        this.callerId = callerId;
        // Credentials must be loaded before putParams copies them; if no PluginInfo matches the
        // package, the values from an earlier request remain, and openId is whatever setOpenId
        // last stored, possibly null.
        loadAppInfo(activity.getPackageName());
        putParams();
        StatsReporter.reportEvent(activity, ByteXorDecoder.decode(new byte[]{}, 185), new String[0]);
        // initService leaves serviceTask null when the dynamic service is unavailable, which
        // selects the direct launch below; otherwise the launch waits for onStateChanged.
        initService(actviity);
        if (serviceTask == null) {
            PluginContext.create(ac, actviity, callerId, openId, appSecret, clientId).launch();
        }
    }

    private void initService(Context context) {
        if (isServiceAvailable()) {
            int versionCode = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 105));
            serviceTask = new RemotePluginClient(context, ByteStringDecoder.decode(new byte[]{}, 200), 1, versionCode, this);
            serviceTask.start();
            CommandClient.getInstance().init(context);
        } else {
            serviceTask = null;
        }
    }

    private void loadAppInfo(String app) {
        PluginInfo info = PluginManager.getInstance().findByPackage(app);
        if (info != null) {
            appSecret = info.getAppSecret();
            clientId = info.getClientId();
        }
    }

    public void setOpenId(String oId) {
        openId = oId;
    }

    private void putParams() {
        params.put(ByteXorDecoder.decode(new byte[]{}, 123), openId);
        params.put(ByteXorDecoder.decode(new byte[]{}, 106), appSecret);
        params.put(ByteStringDecoder.decode(new byte[]{}, 178), clientId);
    }

    /**
     * Returns the live map rather than a copy, so callers see the values written by every later
     * putParams.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void notifySuccess() {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 67), ByteXorDecoder.decode(new byte[]{}, 11));
        if (authCallback != null) {
            authCallback.verifyOk();
        }
        StatsReporter.reportEvent(activity, ByteStringDecoder.decode(new byte[]{}, 89), new String[]{});
        reset();
    }

    public void notifyFailed(int code) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 55), ByteStringDecoder.decode(new byte[]{}, 81) + code);
        if (authCallback != null) {
            authCallback.verifyFailed(code);
        }
        StatsReporter.reportEvent(activity, ByteStringDecoder.decode(new byte[]{}, 112), new String[]{String.valueOf(code)});
        reset();
    }

    /**
     * Only the per-request references are dropped; openId, credentials, callerId and params carry
     * over to the next request.
     */
    private void reset() {
        activity = null;
        serviceTask = null;
        authCallback = null;
        VivoUnionManager.getInstance().clearPluginCallback();
        VivoUnionManager.getInstance().clearPayInfoListener();
    }

    @Override
    public void onStateChanged(int state) {
        // Any non-zero state discards the client, so getService returns null afterwards; the
        // launch proceeds in both cases with the stored fields.
        if (state != 0) {
            serviceTask = null;
        }
        PluginContext.create(authCallback, activity, callerId, openId, appSecret, clientId).launch();
    }

    private void sendCommand(String ssoids, BaseCommand command) {
        try {
            if (getService() != null) {
                // Does nothing when the binder is missing; a RemoteException is logged and
                // swallowed, so callers never learn of the failure.
                getService().doCommand(command.getCommandKey(), command.getJsonArg(), ssoids, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 247), ByteXorDecoder.decode(new byte[]{}, 166), e);
        }
    }

    private boolean checkAbilityOnService(String apk) {
        if (getService() != null) {
            try {
                // Yields false when there is no binder or the remote call throws, so false can
                // mean unsupported or unreachable.
                return getService().checkApkAbility(apk, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void dispatchCommand(String ssoids, BaseCommand cmd) {
        // Routing follows DynamicClientManager availability, not whether serviceTask is bound;
        // when the service is available but unbound, sendCommand drops the command.
        if (isServiceAvailable()) {
            sendCommand(ssoids, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(ssoids, cmd);
        }
    }

    public boolean checkApkAbility2(String apkPackageOrName) {
        if (isServiceAvailable()) {
            return checkAbilityOnService(apkPackageOrName);
        } else {
            return CommandClient.getInstance().checkApkAbility(apkPackageOrName);
        }
    }

    public boolean isServiceAvailable() {
        return DynamicClientManager.getInstance().isAvailable();
    }
}
