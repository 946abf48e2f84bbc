/*
 * Sends statistics events and a payment report to a reporting endpoint. reportEvent puts an event
 * name and any number of extra values into a map. reportWithDefaults then looks up the plugin
 * registered for the host package and the app type, and hands everything to
 * DeviceReportParams.report; the other report overloads reach the same call with different
 * defaults. reportPay builds its own map of device ids, model, app id, optional transaction and
 * order numbers and channel parameters, and sends it through ReportClient. The result of that
 * request comes back as an app-info event through sendAppInfo.
 */
package com.vivo.unionsdk.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    public static void reportNoop(Context context, String a) {

    }

    /**
     * Public entry for app-info events; reportPay's callbacks use it to report whether the payment
     * report succeeded.
     */
    public static void reportAppInfo(Context context, boolean isSuccess, String channel) {
        sendAppInfo(context, isSuccess, channel);
    }

    /**
     * Sends one event carrying four values in this order: host app version name, status, channel
     * text and connection type. If the version lookup throws, nothing is sent. Exceptions from
     * reporting are swallowed, so a network callback calling this never receives an exception from
     * here.
     */
    private static void sendAppInfo(Context context, boolean isSuccess, String channel) {
        String events = ByteStringDecoder.decode(new byte[]{}, 107);
        String versionName;
        try {
            versionName = Helpers.getAppVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        // The status value is one of two decoded strings, chosen by isSuccess.
        String status = isSuccess ? ByteStringDecoder.decode(new byte[]{}, 52) : ByteXorDecoder.decode(new byte[]{}, 182);
        try {
            StatsReporter.reportEvent(context, events, versionName, status, channel,
                    NetworkUnit.getConnectionType(context));
        } catch (Exception e) {
            // Reporting failures are ignored.
        }
    }

    /**
     * Creates the DeviceReportParams singleton with a context before any report needs it; the
     * returned instance is not kept.
     */
    public static void initialize(Context context) {
        DeviceReportParams.getInstance(context);
    }

    /**
     * Nothing is sent if events is empty or context is null. With no paramValues the map holds
     * only the event key. With values "a" and "b", the map holds the numbered keys 1 for "a" and 2
     * for "b", so keys never collide.
     */
    public static void reportEvent(Context context, String events, String... paramValues) {
        if (TextUtils.isEmpty(events) || context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ByteStringDecoder.decode(new byte[]{}, 222), events);
        // Extra values go under numbered keys, starting at 1.
        int index = 1;
        for (String param : paramValues) {
            params.put(ByteXorDecoder.decode(new byte[]{}, 69) + index, param);
            index++;
        }
        reportWithDefaults(params, context);
    }

    /**
     * Uses the host package as the app id. Name and nameId come from the plugin registered for
     * that package and are both null when there is none. The flag is always true.
     */
    public static void reportWithDefaults(HashMap<String, String> params, Context context) {
        String pkgName = context.getPackageName();
        String name, nameId;
        PluginInfo plugin = PluginManager.getInstance().findByPackage(pkgName);
        if (plugin != null) {
            name = plugin.getDisplayName();
            nameId = plugin.getPackageName();
        } else {
            name = null;
            nameId = null;
        }
        int appType = VivoUnionManager.getAppType4(context, pkgName);
        reportWithFullParams(params, context, appType, pkgName, name, nameId, true);
    }

    /**
     * Same as reportWithParamsAndId except that nameId is passed as null.
     */
    public static void reportWithParams(HashMap<String, String> params, Context context,
                                        int appType, String appId, String name) {
        reportWithFlag(params, context, appType, appId, name, true);
    }

    public static void reportWithParamsAndId(HashMap<String, String> params, Context context,
                                             int appType, String appId, String name, String nameId) {
        reportWithFullParams(params, context, appType, appId, name, nameId, true);
    }

    public static void reportWithFlag(HashMap<String, String> params, Context context,
                                      int appType, String appId, String name, boolean flag) {
        DeviceReportParams.report(params, context, appType, appId, name, null, flag);
    }

    public static void reportWithFullParams(HashMap<String, String> params, Context context,
                                            int appType, String appId, String name, String nameId, boolean flag) {
        DeviceReportParams.report(params, context, appType, appId, name, nameId, flag);
    }

    /**
     * payInfo must not be null. The transaction and order numbers are added only when non-empty,
     * so an absent value leaves its key out rather than sending an empty string.
     */
    public static void reportPay(final Context context, VivoPayInfo payInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        DeviceReportParams.fillDeviceIds(params, context);

        String model = Device.getProductName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 208), model);
        params.put(ByteXorDecoder.decode(new byte[]{}, 214), ByteXorDecoder.decode(new byte[]{}, 50));
        String appId = payInfo.getAppId();
        params.put(ByteStringDecoder.decode(new byte[]{}, 196), appId);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            String transNo = payInfo.getTransNo();
            params.put(ByteStringDecoder.decode(new byte[]{}, 28), transNo);
        }
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            String cpOrder = payInfo.getCpOrderNo();
            params.put(ByteXorDecoder.decode(new byte[]{}, 216), cpOrder);
        }
        String channelParam = ChannelInfoManager.getInstance().getChannelParams();
        params.put(ByteXorDecoder.decode(new byte[]{}, 174), channelParam);
        params.put(ByteStringDecoder.decode(new byte[]{}, 205),
                ByteStringDecoder.decode(new byte[]{}, 156));
        ReportClient.request(SdkConfig.reportUrl, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // Only a parsed code of 200 counts as success; on success the channel parameters
                // are reported as the channel text.
                if (parsedData != null && parsedData.getCode() == 200) {
                    reportAppInfo(context, true, ChannelInfoManager.getInstance().getChannelParams());
                } else {
                    // A null result from the parser is reported as a failure with an empty
                    // message; otherwise the parsed data string is used, which may itself be null.
                    String message = parsedData == null ? "" : (String) parsedData.getData();
                    reportAppInfo(context, false, message);
                }
            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                // Load failures are reported with the error's message as the channel text.
                reportAppInfo(context, false, errorInfo.getMessage());
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject data) throws JSONException {
                // Returns null for a null JSON object. Otherwise data and code are set only when
                // their keys are present, so a response lacking the code keeps ParsedData's
                // default and falls to the failure branch above.
                ParsedData mData = null;
                if (data != null) {
                    mData = new ParsedData();
                    if (data.has(ByteXorDecoder.decode(new byte[]{}, 149))) {
                        mData.setData(data.getString(ByteXorDecoder.decode(new byte[]{}, 237)));
                    }
                    if (data.has(ByteStringDecoder.decode(new byte[]{}, 112))) {
                        mData.setCode(data.getInt(ByteXorDecoder.decode(new byte[]{},
                                210)));
                    }
                }
                return mData;
            }
        });
    }

}
