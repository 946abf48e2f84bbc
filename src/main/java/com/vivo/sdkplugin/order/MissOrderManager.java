/*
 * Tracks payment orders whose results the host app missed, and hands them back to it.
 * queryRemoteOrders posts device and package details through ReportClient, and its parser passes
 * the returned JSON array to handleOrderResults. That method builds OrderResultInfo objects, sends
 * a stats event, records their transaction numbers in transNos and then calls the
 * MissOrderEventHandler. Later, hasMatchingTransNo checks given numbers against that recorded set.
 * sendCompleteOrders and queryOrders go to the server through CommandClient under the app's
 * package name, while reportMissOrders posts a joined list through ReportClient.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.device.DeviceReportParams;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.web.WebCookies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    /**
     * Supplies the package name, package version and device identifiers for every request built
     * here.
     */
    private Context appContext;
    /**
     * Holds the transaction numbers of the last batch that handleOrderResults passed on.
     * setTransNos replaces the contents and hasMatchingTransNo reads them; the list object itself
     * is never swapped.
     */
    private final List<String> transNos = new ArrayList<>();
    /**
     * May be null, in which case handleOrderResults ignores every result.
     */
    private MissOrderEventHandler missOrderHandler;

    public MissOrderManager(Context context, MissOrderEventHandler eventHandler) {
        this.appContext = context;
        this.missOrderHandler = eventHandler;
    }

    // Joins at most the first 100 non-empty values with a separator.
    private String joinValues(List<String> values) {
        // Null or empty input gives null. If every examined value is empty, the result is an empty
        // string, which callers also treat as nothing to send.
        if (values == null || values.isEmpty()) {
            return null;
        }
        // With 150 values only indices 0 to 99 are examined, and empty entries still count toward
        // that limit.
        int limit = Math.min(values.size(), 100);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < limit; ++i) {
            String val = values.get(i);
            if (!TextUtils.isEmpty(val)) {
                // The separator goes only before the second and later kept values, so ["a", "",
                // "b"] yields a, separator, b with no doubled separator.
                if (sb.length() > 0) {
                    sb.append(ByteXorDecoder.decode(new byte[]{}, 120));
                }
                sb.append(val);
            }
        }
        return sb.toString();
    }

    public boolean hasMatchingTransNo(List<String> accounts) {
        // Returns true when at least one given string is among the recorded numbers. An empty
        // recorded set or an empty input returns false without comparing.
        if (this.transNos.size() == 0 || accounts == null || accounts.size() == 0) {
            return false;
        }
        try {
            return !Collections.disjoint(accounts, this.transNos);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 220), ByteStringDecoder.decode(new byte[]{}, 137), e);
            return false;
        }
    }

    public void sendCompleteOrders(List<String> accounts) {
        // Nothing is sent when the join yields null or an empty string.
        String queryStr = this.joinValues(accounts);
        if (TextUtils.isEmpty(queryStr)) {
            return;
        }
        SendCompleteOrderCommand command = new SendCompleteOrderCommand();
        command.setParams(queryStr);
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
    }

    public void setTransNos(List<String> transNos) {
        // A null list leaves the recorded numbers as they are, while an empty list clears them.
        // Clearing before addAll replaces the old batch instead of merging with it.
        if (transNos != null) try {
            this.transNos.clear();
            this.transNos.addAll(transNos);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 124), ByteStringDecoder.decode(new byte[]{}, 171), e);
        }
    }

    public void reportMissOrders(List<String> missOrders, String orderDetail) {
        // Returns before building any request when no non-empty miss order remains after joining.
        String missOrdersStr = this.joinValues(missOrders);
        if (TextUtils.isEmpty(missOrdersStr)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        DeviceReportParams.fillDeviceIds(params, this.appContext);
        String pkgVersion = Helpers.formatPackageVersion(this.appContext);
        params.put(ByteStringDecoder.decode(new byte[]{}, 108), pkgVersion);
        params.put(ByteXorDecoder.decode(new byte[]{}, 61), ByteStringDecoder.decode(new byte[]{}, 121));
        String pkgName = this.appContext.getPackageName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 155), pkgName);
        // The IMEI is added only below API 29, since Android 10 restricts apps from reading it.
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(this.appContext);
            params.put(ByteXorDecoder.decode(new byte[]{}, 60), imei);
        }
        String model = Device.getProductName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 220), model);
        params.put(ByteStringDecoder.decode(new byte[]{}, 32), missOrdersStr);
        // The account display name comes from plugin info parsed from SdkConfig.ACCOUNT_SOURCE.
        // Its key is left out when parsing yields null.
        PluginInfo pluginInfo = WebCookies.parsePluginInfo(SdkConfig.ACCOUNT_SOURCE);
        if (pluginInfo != null) {
            String acct = pluginInfo.getDisplayName();
            params.put(ByteStringDecoder.decode(new byte[]{}, 100), acct);
        }
        params.put(ByteStringDecoder.decode(new byte[]{}, 244), orderDetail);
        // Both callbacks only log, and the parser returns an empty ParsedData because the response
        // body is not used.
        ReportClient.request(SdkConfig.MISS_ORDER_REPORT_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 12), ByteStringDecoder.decode(new byte[]{}, 210));
            }

            @Override
            public void onDataLoadFailed(ErrorInfo error) {
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 115), ByteStringDecoder.decode(new byte[]{}, 37));
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject jsonObject) {
                return new ParsedData();
            }
        });
    }

    /**
     * Builds the same kind of device and package parameters as reportMissOrders, but takes the
     * account from the current login result and sends no order list. The response is consumed in
     * the parser, not in the success callback.
     */
    public void queryRemoteOrders(String account, String orderDetail) {
        HashMap<String, String> params = new HashMap<String, String>();
        DeviceReportParams.fillDeviceIds(params, this.appContext);
        String pkgVersion = Helpers.formatPackageVersion(this.appContext);
        params.put(ByteXorDecoder.decode(new byte[]{}, 235), pkgVersion);
        params.put(ByteXorDecoder.decode(new byte[]{}, 168), ByteXorDecoder.decode(new byte[]{}, 68));
        String pkgName = this.appContext.getPackageName();
        params.put(ByteXorDecoder.decode(new byte[]{}, 42), pkgName);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(this.appContext);
            params.put(ByteStringDecoder.decode(new byte[]{}, 220), imei);
        }
        String model = Device.getProductName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 161), model);
        PluginInfo loginResult = AccountManager.getInstance().getLoginResult();
        if (loginResult != null) {
            String acct = loginResult.getDisplayName();
            params.put(ByteXorDecoder.decode(new byte[]{}, 58), acct);
        }
        params.put(ByteXorDecoder.decode(new byte[]{}, 214), orderDetail);
        ReportClient.request(SdkConfig.MISS_ORDER_QUERY_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 27), ByteXorDecoder.decode(new byte[]{}, 133));
            }

            @Override
            public void onDataLoadFailed(ErrorInfo error) {
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 125), ByteXorDecoder.decode(new byte[]{}, 223));
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject jsonObject) throws JSONException {
                JSONArray arr = jsonObject.getJSONArray(ByteXorDecoder.decode(new byte[]{}, 206));
                if (arr == null) {
                    LOG.e(ByteStringDecoder.decode(new byte[]{}, 179), ByteStringDecoder.decode(new byte[]{}, 162));
                    return null;
                }
                // The array is serialized again so handleOrderResults can take the same JSON
                // string form it accepts from other callers. Returning null means the success
                // callback receives no data.
                String jsonStr = arr.toString();
                MissOrderManager.this.handleOrderResults(jsonStr);
                return null;
            }
        });
    }

    public void queryOrders() {
        // Only sends the request. No local state changes here.
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), command);
    }

    public void handleOrderResults(String json) {
        // Returns early on empty JSON or a missing handler, so nothing is recorded when nobody
        // would process the results.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (this.missOrderHandler == null) {
            return;
        }
        try {
            List<OrderResultInfo> infos = new ArrayList<OrderResultInfo>();
            List<String> trans = new ArrayList<String>();
            JSONArray arr = new JSONArray(json);
            StringBuilder orders = new StringBuilder();
            // Each element must be an object with all three string fields. If any field is
            // missing, JSONException aborts the whole batch before the stats event, setTransNos or
            // the handler runs.
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject obj = (JSONObject) arr.get(i);
                OrderResultInfo info = new OrderResultInfo.Builder().cpOrderNumber(obj.getString(ByteXorDecoder.decode(new byte[]{}, 134))).transNo(obj.getString(ByteXorDecoder.decode(new byte[]{}, 255))).build();
                infos.add(info);
                trans.add(info.getTransNo());
                orders.append(obj.getString(ByteStringDecoder.decode(new byte[]{}, 30)));
                // The separator goes only between elements, so three orders give value, separator,
                // value, separator, value.
                if (i < arr.length() - 1) {
                    orders.append(ByteStringDecoder.decode(new byte[]{}, 70));
                }
            }
            // An empty array sends no stats event and keeps the previously recorded numbers.
            if (infos.isEmpty()) {
                return;
            }
            StatsReporter.reportEvent(this.appContext, ByteXorDecoder.decode(new byte[]{}, 80), new String[]{orders.toString()});
            // Recording happens before the handler runs, so hasMatchingTransNo already sees this
            // batch during and after processing.
            this.setTransNos(trans);
            this.missOrderHandler.process(infos);
        } catch (JSONException e) {
            String msg = e.getMessage();
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 24), msg);
        }
    }
}
