/*
 * Lists every operation a game can ask of an SDK client, from start and login to payment,
 * real-name checks, vibration and free-form commands. Results come back through the callback
 * objects passed in; getUserInfo and getVersion are the only methods that return a value directly.
 * ClientPolicyImpl makes VivoSdkClient as the client in use and UnionSdkImpl as the degrade client
 * behind it.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * The SDK client: every call the game makes, served by the service app or by the web.
 */
public interface ISdkClient {
    /**
     * Takes two callbacks: initCallback hears when the start finishes, while userCallback is the
     * game's own InitCallback.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback initCallback, InitCallback userCallback);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void registerLoginInfo(Activity activity, String platformId, String openId, String token, String nickName);

    void login(Activity activity);

    void exit(Activity activity, VivoExitCallback callback);

    /**
     * VivoPayInfo.getCallbackKey gives the key under which the pay callback is kept until the
     * result comes back.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void queryOrderResult(String orderNumber);

    /**
     * One result flag covers the whole list of order numbers.
     */
    void reportOrderComplete(List<String> orderNumbers, boolean result);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    /**
     * Returns the account for the given package directly rather than through a callback.
     */
    PluginInfo getUserInfo(String packageName);

    void jumpTo(VivoConstants.JumpType type);

    void jumpGameCenter(Activity activity);

    void gameVibrate(int vibrateId);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback callback);

    void showCoolLight(int style);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void requestCommunityInfo(VivoCommunityCallback callback);

    /**
     * The command name and its parameters are free-form strings; VivoCallback gets the command,
     * code and data back.
     */
    void sendCommand(Context context, String command, String params, VivoCallback callback);

    void doAuthentication(AuthenticCallback callback, Activity activity, String openId);

    void doCall(SdkCall call);

    void getChannelInfo(ChannelInfoCallback callback);

    /**
     * The only method here with a String result.
     */
    String getVersion();

    void onCrash(Throwable throwable);

    void onPrivacyAgreed(Context context);

    void reset();
}
