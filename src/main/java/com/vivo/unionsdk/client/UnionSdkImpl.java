/*
 * Implements the SDK client entry points, passing most calls to the account, pay and plugin
 * singletons and answering the rest with fixed callback values. initSdk must run first in the main
 * process: it stores the context, app id and start time that exit, queryOrderResult and
 * registerOrderResultEventHandler later read. Missed-order calls need
 * registerOrderResultEventHandler to have built orderHandler, and their remote work is posted to
 * the UI thread through SafetyTask. Real-name lookup sends one request whose JSON is parsed into
 * RealNameResult and judged by its isVerified.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.WebCookies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class UnionSdkImpl extends BaseSdkClient {

    /**
     * Set only by initSdk in the main process; stays null in a secondary process.
     */
    private Context context;

    private String appId;

    /**
     * Wall-clock time of initSdk, used by exit to work out how long the session lasted.
     */
    private long initTime;

    /**
     * Created by registerOrderResultEventHandler; while it is null, queryOrderResult throws and
     * reportOrderComplete does nothing.
     */
    private MissOrderManager orderHandler;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> configInfo, SdkInitCallback sdkInitCallback,
                        InitCallback initCallback) {
        // The base call must come first because it fills configInfo and isSecondaryProcess, which
        // are read just below.
        super.initSdk(context, appId, configInfo, sdkInitCallback, initCallback);

        // A secondary process only logs and stops, so context, appId and initTime are never set
        // there.
        if (isSecondaryProcess) {
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 204), ByteStringDecoder.decode(new byte[]{}, 98));
            return;
        }

        AccountManager.getInstance().init(context, this.configInfo);
        this.context = context;
        this.appId = appId;
        // 初始化sdkplugin
        PluginManager.getInstance().init(this.context);

        // The same timestamp is stored for exit's session length and sent with the start-up stats
        // event.
        initTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ByteXorDecoder.decode(new byte[]{}, 235), String.valueOf(initTime));
        params.put(ByteStringDecoder.decode(new byte[]{}, 127), ByteXorDecoder.decode(new byte[]{}, 63));
        params.put(ByteXorDecoder.decode(new byte[]{}, 11), ByteStringDecoder.decode(new byte[]{}, 10));
        StatsReporter.reportWithParams(params, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        AccountManager.getInstance().registerAccountCallback(activity, accountCallback);
    }

    @Override
    public void login(final Activity activity) {
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        PayManager.getInstance().pay(activity, payInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo outerPayInfo, VivoPayCallback callback, int channelCoolingTime) {
        PayManager.getInstance().payWithMode(activity, outerPayInfo, callback, channelCoolingTime);
    }

    /**
     * Builds the request from the plugin info of SdkConfig.packageName plus the general account
     * parameters, then reports success or failure to the caller through callback.
     */
    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        PluginInfo pluginInfo = WebCookies.parsePluginInfo(SdkConfig.packageName);
        String packageName = pluginInfo.getDisplayName();

        params.put(ByteXorDecoder.decode(new byte[]{}, 34), packageName);
        params.put(ByteXorDecoder.decode(new byte[]{}, 145), pluginInfo.getPluginId());
        UrlHelpers.appendAccountGeneralParams(activity, params);

        DataLoadCallback dataLoadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // The cast holds because the parser below always returns a RealNameResult.
                RealNameResult realNameResult = (RealNameResult) parsedData;
                int authStatus = realNameResult.getAuthStatus();

                boolean verified = realNameResult.isVerified();

                // Only a verified result reaches the success callback, with true and the server's
                // auth status; everything else, including failed loads, ends in
                // onGetRealNameInfoFailed.
                if (verified) {
                    callback.onGetRealNameInfoSucc(true, authStatus);
                } else {
                    callback.onGetRealNameInfoFailed();
                }

            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                callback.onGetRealNameInfoFailed();
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }

            @Override
            public ParsedData parseData(JSONObject json) {
                RealNameResult realNameResult = new RealNameResult();
                int resultCode = JsonParser.getInt(json, ByteXorDecoder.decode(new byte[]{}, 169));
                realNameResult.setResultCode(resultCode);
                int authStatus = JsonParser.getInt(json, ByteStringDecoder.decode(new byte[]{}, 213));
                realNameResult.setAuthStatus(authStatus);
                return realNameResult;
            }
        };


        ReportClient.request(ByteXorDecoder.decode(new byte[]{}, 166), params, dataLoadCallback, parser);
    }

    @Deprecated
    @Override
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }


    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // Every jump type gives the same short toast; no navigation takes place.
        Toast.makeText(context, ByteStringDecoder.decode(new byte[]{}, 144), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback exitCallback) {
        // Returns without showing anything when either argument is null.
        if (activity == null || exitCallback == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(ByteXorDecoder.decode(new byte[]{}, 89));
        builder.setNegativeButton(ByteXorDecoder.decode(new byte[]{}, 24), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        exitCallback.onExitCancel();
                    }
                }).setPositiveButton(ByteXorDecoder.decode(new byte[]{}, 69), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 回调客户端退出成功
                dialog.cancel();
                exitCallback.onExitConfirm();

                PayManager.getInstance().release();

                // 统计退出事件
                long liveTime = System.currentTimeMillis() - initTime;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(ByteXorDecoder.decode(new byte[]{}, 16), String.valueOf(System.currentTimeMillis()));
                params.put(ByteXorDecoder.decode(new byte[]{}, 195), ByteStringDecoder.decode(new byte[]{}, 89));
                params.put(ByteXorDecoder.decode(new byte[]{}, 198), String.valueOf(liveTime));
                StatsReporter.reportWithParams(params, context, 1, context.getPackageName(), null);
            }
        }).setCancelable(false);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void queryOrderResult(final String orderNo) {
        // Unlike reportOrderComplete, a missing handler is treated as a caller error, so
        // registerOrderResultEventHandler must run first.
        if (orderHandler == null) {
            throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 59));
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                // Runs on the UI thread and uses the appId stored by initSdk.
                orderHandler.queryRemoteOrders(orderNo, appId);
            }
        });
        StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 249));
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean success) {
        if (orderHandler == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // This is posted before the joined string is built, so it runs even when transNos
                // is empty.
                orderHandler.reportMissOrders(transNos, appId);
            }
        });
        // Joins the numbers with a separator between neighbours only; for example ["a","b"] gives
        // "a", separator, "b", while an empty list gives "" and no stats event.
        StringBuilder orderNos = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            orderNos.append(transNos.get(i));
            if (i < transNos.size() - 1) {
                orderNos.append(ByteXorDecoder.decode(new byte[]{}, 21));
            }
        }
        boolean isMatchTransNo = orderHandler.hasMatchingTransNo(transNos);
        if (!TextUtils.isEmpty(orderNos.toString())) {
            StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 253),
                    isMatchTransNo ? ByteXorDecoder.decode(new byte[]{}, 108) : ByteXorDecoder.decode(new byte[]{}, 108),
                    orderNos.toString());
        }
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // Needs the context stored by initSdk and throws otherwise; the context argument itself is
        // not used.
        if (this.context == null) {
            throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 220));
        }
        if (isSecondaryProcess) {
            return;
        }
        // Replaces any earlier handler, so repeated registration keeps only the latest one.
        orderHandler = new MissOrderManager(this.context, handler);
        PayManager.getInstance().setSandbox(true);
    }

    @Override
    public PluginInfo getUserInfo(String packageName) {
        // Returns the account manager's current login result; the packageName argument is ignored.
        return AccountManager.getInstance().getLoginResult();
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Always answers false with two empty strings.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        // Never starts a payment; the callback gets the fixed code -11 and no order info.
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler callback) {
        // A null handler throws; any other handler is told at once that the feature is disabled,
        // with the fixed value 4.
        if (callback == null) {
            throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 118));
        }
        // 直接返回关闭，不走后续的逻辑
        callback.onSecretaryEnable(false, 4);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Always reports the fixed status 3.
        callback.onReceivedVibrateStatus(3);
    }

    /**
     * Result of the real-name request; the private constructor means only this class creates it.
     */
    public static class RealNameResult extends ParsedData {
        int resultCode;
        int authStatus;

        private RealNameResult() {
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public boolean isVerified() {
            // Example: resultCode 200 with authStatus 1 is verified, while 200 with -1, or any
            // other result code, is not.
            if (resultCode == 200 && authStatus != -1) {
                return true;
            }
            return false;
        }

    }

}
