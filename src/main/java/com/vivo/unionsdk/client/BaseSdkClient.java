/*
 * Sets up the SDK client shared by all channels: initSdk reads the caller's params into
 * configInfo, checks that it runs in the app's main process, and only there starts the
 * environment, channel and config managers, a device-list refresh and the hook and plugin loading.
 * StateManager goes to 1 before loading and to 2 once plugins are loaded, just before initCallback
 * is told. isSecondaryProcess and configInfo are shared with subclasses, which test the flag after
 * calling super.initSdk. Many interface methods are left empty here so a subclass can supply them.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkSwitch;
import com.vivo.unionsdk.call.handler.CallHandlerFactory;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.account.state.StateManager;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public abstract class BaseSdkClient implements ISdkClient {

    /**
     * Set to true by checkProcessName when the current process differs from the main one, and
     * never reset in this class; subclasses read it to skip their own setup.
     */
    protected boolean isSecondaryProcess;
    /**
     * Filled from the init params in initSdk and handed on by subclasses to their managers.
     */
    protected VivoConfigInfo configInfo = new VivoConfigInfo();

    /**
     * Throws if called off the main thread or with an empty appId; otherwise compares the
     * configured process name with the running one and records the result in isSecondaryProcess.
     */
    private boolean checkProcessName(Context context, String appId, VivoConfigInfo configInfo) {
        // The caller's looper must be the context's main looper, so initSdk has to be called on
        // the UI thread.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(ByteXorDecoder.decode(new byte[]{}, 46));
        } else if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(ByteXorDecoder.decode(new byte[]{}, 111));
        } else {
            String processName = configInfo.getProcessName();
            // With no configured process name the package name stands in, so by default only the
            // default app process counts as main.
            if (TextUtils.isEmpty(processName)) {
                processName = context.getPackageName();
            }

            // An app type of -1 is replaced by 1, but initSdk has already passed the unchanged
            // value to SdkSwitch before this call.
            if (configInfo.getAppType() == -1) {
                configInfo.setAppType(1);
            }

            String currentPn = Helpers.getCurrentProcessNameNew(context);
            String msg = ByteXorDecoder.decode(new byte[]{}, 170) + processName + ByteStringDecoder.decode(new byte[]{}, 64) + currentPn;
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 33), msg);
            /*
             * 当前进程名是否与主进程名一致
             */
            if (!processName.equals(currentPn)) {
                // For example a package com.example.game running in com.example.game:push gives
                // differing names, so the process is marked secondary.
                isSecondaryProcess = true;
                // initSdk ignores this return value and reads isSecondaryProcess instead.
                return false;
            }

            return true;
        }
    }

    @Override
    public void initSdk(final Context applicationContext, String openId, final Map<String, String> params, final SdkInitCallback initCallback, final InitCallback userCallback) {
        // Params are parsed first so that the privacy flag and app type are ready for SdkSwitch on
        // the next lines.
        configInfo.fromMap(params);
        configInfo.setInitCallback(userCallback);
        SdkSwitch.getInstance().setEnabledAndLevel(configInfo.isPassPrivacy(), configInfo.getAppType());
        // openId is the value checked as appId, so an empty openId throws before any manager is
        // started.
        checkProcessName(applicationContext, openId, configInfo);
        // In a secondary process nothing further is set up and initCallback is not called.
        if (isSecondaryProcess) {
            return;
        }
        Wave.init();
        SdkEnvironment.init(applicationContext);
        ChannelInfoManager.getInstance().init(applicationContext);
        ConfigManager.getInstance().init(applicationContext);
        //判断是否机型白名单
        checkVivoDevice(applicationContext);
        //设置openid
        AuthManager.getInstance().setOpenId(openId);
        //准备阶段
        StateManager.getInstance().setState(1);
        // The plugin load runs as the task given to HookLoader along with one value from params,
        // so the state change and initCallback happen only when that task runs.
        com.vivo.unionsdk.dynamic.client.hook.HookLoader.load(applicationContext, params.get(ByteStringDecoder.decode(new byte[]{}, 232)), new SafetyTask() {
            @Override
            public void doTask() {
                //静默初始化插件
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 27), ByteStringDecoder.decode(new byte[]{}, 95));
                // Plugins get the context from ClientContext rather than applicationContext.
                PluginLoader.loadPlugins(com.vivo.unionsdk.dynamic.client.internal.ClientContext.get(), params);
                //准备阶段完成
                StateManager.getInstance().setState(2);
                // State 2 is set before notifying, so code reacting to onInitFinished sees the
                // ready state.
                initCallback.onInitFinished();
            }
        });
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds five extra entries for the game center jump; the package name goes under two
        // different keys.
        HashMap<String, String> values = new HashMap<>();
        values.put(ByteStringDecoder.decode(new byte[]{}, 254), ByteStringDecoder.decode(new byte[]{}, 122));
        values.put(ByteStringDecoder.decode(new byte[]{}, 171), activity.getPackageName());
        values.put(ByteStringDecoder.decode(new byte[]{}, 250), activity.getPackageName());
        values.put(ByteXorDecoder.decode(new byte[]{}, 149), ByteStringDecoder.decode(new byte[]{}, 219));
        values.put(ByteXorDecoder.decode(new byte[]{}, 135), ByteXorDecoder.decode(new byte[]{}, 152));
        JumpUtils.jumpToGameCenter(activity, ByteStringDecoder.decode(new byte[]{}, 159), activity.getPackageName(), values);
    }

    @Override
    public void registerLoginInfo(Activity activity, String platformId, String openId, String token, String nickName) {
        // Only states up to 2 are advanced, stepping through 3 to 4; e.g. state 2 ends at 4, while
        // state 4 or later is left as is.
        if (StateManager.getInstance().getState() <= 2) {
            StateManager.getInstance().setState(3);
            StateManager.getInstance().setState(4);
        }
    }

    /**
     * Empty default; VivoSdkClient overrides this and most other empty methods below.
     */
    @Override
    public void cancelVibrate() {
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String openId) {
        AuthManager.getInstance().authenticate(callback, activity, openId);
    }

    @Override
    public void doCall(SdkCall call) {
        // The handler is picked from the call itself and receives this client so it can call back
        // into it.
        CallHandlerFactory.createHandler(call).handle(this, call);
    }

    @Override
    public void gameVibrate(int vibrateId) {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // Registers the callback with ChannelInfoManager and returns nothing directly.
        ChannelInfoManager.getInstance().registerCallback(callback);
    }

    @Override
    public String getVersion() {
        return ByteXorDecoder.decode(new byte[]{}, 140);
    }

    @Override
    public void onCrash(Throwable th) {
        StabilityReporter.getInstance().report(th, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SdkSwitch.getInstance().reportStartup(context);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void sendCommand(Context context, String cmd, String params, VivoCallback callback) {
    }

    @Override
    public void showCoolLight(int status) {
    }

    /**
     * 判断是否vivo机型
     * @param context
     */
    private void checkVivoDevice(final Context context) {
        // The config key differs between vivo and other phones, and the same key is used for both
        // reading the list and storing the result.
        final String key = Helpers.isVivoMobile() ? ByteStringDecoder.decode(new byte[]{}, 45) : ByteXorDecoder.decode(new byte[]{}, 144);
        // The check runs only after the config refresh for this package reports an update.
        ConfigManager.getInstance().refresh(context.getPackageName(), new ConfigManager.UpdateListener() {
            @Override
            public void onUpdated() {
                boolean ret = false;
                String list = ConfigManager.getInstance().getString(key, "");
                // Matching uses substring search: a list "V2021,X50" matches product X50, and also
                // any product name contained in another entry; an empty or missing list gives
                // false.
                if (!TextUtils.isEmpty(list) && (list.contains(ByteXorDecoder.decode(new byte[]{}, 149)) || list.contains(Device.getProductName()))) {
                    ret = true;
                }

                // The outcome is stored so later code can read it without waiting for another
                // refresh.
                ChannelStore.getInstance(context).putBoolean(key, ret);
            }
        });
    }
}
