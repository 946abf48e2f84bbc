/*
 * Adds the vivo channel behaviour on top of BaseSdkClient by forwarding almost every call to the
 * VivoUnionManager singleton. initSdk first runs the base setup and then, only in the main
 * process, starts VivoUnionManager with the parsed configInfo. registerOrderResultEventHandler is
 * the only other method that checks isSecondaryProcess; the rest forward in any process. A few
 * methods map to managers whose names differ from the interface name, so their behaviour depends
 * on those manager methods rather than on these names.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.unionsdk.account.VivoUnionManager;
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
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import app.codec.ByteXorDecoder;

public class VivoSdkClient extends BaseSdkClient {
    @Override
    public void initSdk(Context applicationContext, String openId, Map<String, String> params, SdkInitCallback initCallback, InitCallback userCallback) {
        // The base setup must run first: it sets isSecondaryProcess and fills configInfo, both
        // read just below.
        super.initSdk(applicationContext, openId, params, initCallback, userCallback);
        // A secondary process logs and stops here, so VivoUnionManager is never initialised there.
        if (isSecondaryProcess) {
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 108), ByteXorDecoder.decode(new byte[]{}, 222));
            return;
        }
        // Receives the same configInfo the base class filled from params, so settings are parsed
        // only once.
        VivoUnionManager.getInstance().init2(applicationContext, openId, false, configInfo);
    }

    @Override
    public void registerOrderResultEventHandler(Context applicationContext, MissOrderEventHandler missOrderEventHandler) {
        // Missed-order handlers are registered only in the main process; elsewhere the call does
        // nothing.
        if (isSecondaryProcess) {
            return;
        }
        VivoUnionManager.getInstance().registerMissOrderHandler(applicationContext, missOrderEventHandler);
    }

    @Override
    public void cancelVibrate() {
        VivoUnionManager.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity activity, VivoExitCallback exitCallback) {
        VivoUnionManager.getInstance().exit(activity, exitCallback);
    }

    @Deprecated
    @Override
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void gameVibrate(int vibrateId) {
        VivoUnionManager.getInstance().playVibrate(vibrateId);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback realNameInfoCallback) {
        VivoUnionManager.getInstance().getRealNameInfo(activity, realNameInfoCallback);
    }

    @Override
    public PluginInfo getUserInfo(String openId) {
        // Looks up a plugin entry by package using openId as the key and returns whatever
        // PluginManager finds.
        return PluginManager.getInstance().findByPackage(openId);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType type) {
        VivoUnionManager.getInstance().jumpTo(type);
    }

    @Override
    public void login(Activity activity) {
        // Login opens the account center for the given activity.
        VivoUnionManager.getInstance().openAccountCenter(activity);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionManager.getInstance().payForOrder(activity, payInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int cpOrderType) {
        // Same manager method as payV2 but with the extra cpOrderType argument.
        VivoUnionManager.getInstance().payWithCpOrder(activity, payInfo, callback, cpOrderType);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
        VivoUnionManager.getInstance().startSignPay(activity, payInfo, callback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionManager.getInstance().payWithCpOrder(activity, payInfo, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionManager.getInstance().payWithHold(activity, payInfo, callback);
    }

    @Override
    public void queryOrderResult(String orderNumber) {
        // Forwards the order number to notifyAccountChanged rather than a query method.
        VivoUnionManager.getInstance().notifyAccountChanged(orderNumber);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        VivoUnionManager.getInstance().queryVibrateStatus(callback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        VivoUnionManager.getInstance().startRecharge(activity, rechargeInfo, callback);
    }

    @Override
    public void registerAccountCallback(final Activity activity, final VivoAccountCallback callback) {
        VivoUnionManager.getInstance().registerAccountCallback(activity, callback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String platformId, String openId, String authToken, String nickname) {
        VivoUnionManager.getInstance().registerLogin(activity, platformId, openId, authToken, nickname);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        VivoUnionManager.getInstance().registerSecretaryHandler(context, handler);
    }

    @Override
    public void reportOrderComplete(List<String> orderNoArray, boolean result) {
        // Only the order list is passed on; the result flag is not forwarded.
        VivoUnionManager.getInstance().completeMissOrders(orderNoArray);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        VivoUnionManager.getInstance().requestCommunity(callback);
    }

    @Override
    public void reset() {
        // Reset releases VivoUnionManager; the base class state is not touched here.
        VivoUnionManager.getInstance().release();
    }

    @Override
    public void sendCommand(Context context, String command, String param, VivoCallback callback) {
        // Command, param and callback go to invoke unchanged.
        VivoUnionManager.getInstance().invoke(context, command, param, callback);
    }

    @Override
    public void showCoolLight(int style) {
        VivoUnionManager.getInstance().showCoolLight(style);
    }
}
