/*
 * Runs a single payment at a time for the SDK. pay or payWithMode builds a query map from the
 * caller's VivoPayInfo and the stored OrderInfo, turns it into a URL and opens it through
 * AccountManager. setPayResult records the outcome, resumePay reopens the same URL, and finishPay
 * hands the result to the stored callback once every reopened page has closed. The order details,
 * callback and counters live in one shared singleton, so a new pay call replaces any payment still
 * in progress.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.WebCookies;

import java.util.Map;

public class PayManager {
    private static PayManager instance;
    private OrderInfo params;
    private VivoPayInfo payInfo;
    private boolean payStarted;
    private String payUrl;
    private OrderResultInfo orderResult;
    private VivoPayCallback payCallback;
    private int pendingCount;
    private boolean sandbox;

    /**
     * Created lazily on first use; synchronized so that threads racing on the first call all share
     * one instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment state; params, payCallback and sandbox survive, so account data and
     * the sandbox choice carry over to the next payment.
     */
    private void reset() {
        payStarted = false;
        orderResult = null;
        payUrl = null;
        payInfo = null;
        pendingCount = 0;
    }

    public boolean isPayStarted() {
        return payStarted;
    }

    /**
     * Unlike reset, also drops the account data, so later payment URLs carry no openId, userId or
     * token entries until parseParams or initFromPlugin runs again.
     */
    public void release() {
        reset();
        params = null;
    }

    private void reportStart(Context context) {
        StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 35), new String[]{});
    }

    /**
     * Replaces any account data set earlier, including data from initFromPlugin.
     */
    public void parseParams(String str) {
        params = WebCookies.parseOrderInfo(str);
    }

    /**
     * A null plugin leaves params and the login state untouched; otherwise the plugin's openId
     * fills both the openId and the userId slots of OrderInfo.
     */
    public void initFromPlugin(PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            return;
        }
        params = new OrderInfo(pluginInfo.getOpenId(), pluginInfo.getOpenId(), pluginInfo.getToken());
        AccountManager.getInstance().setLoginResult(pluginInfo);
    }

    /**
     * Whether the transaction number is empty picks which one of two entries goes into the map.
     * The extra-map entry is copied only when getExtraMap is non-null and contains the checked
     * key. payStarted becomes true only after the URL is built, just before the page opens.
     */
    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        reset();
        payCallback = vivoPayCallback;
        payInfo = vivoPayInfo;
        StatsReporter.reportPay(activity, vivoPayInfo);
        Map paramsMap = vivoPayInfo.toMapParams();
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 184), ByteStringDecoder.decode(new byte[]{}, 78));
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 37), vivoPayInfo.getOrderAmount());
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 233), vivoPayInfo.getProductDesc());
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 156), ByteXorDecoder.decode(new byte[]{}, 152));
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 164), ByteStringDecoder.decode(new byte[]{}, 232));
        } else {
            paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 126), ByteXorDecoder.decode(new byte[]{}, 1));
        }
        // Must run before the URL is built; if no account data is set, this adds nothing.
        addParamsFromParams(paramsMap);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 148), formatPackageVersion);
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 22), ByteXorDecoder.decode(new byte[]{}, 168));
        // The sandbox flag set through setSandbox picks which of two values this entry gets.
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 43), sandbox ? ByteStringDecoder.decode(new byte[]{}, 35) : ByteXorDecoder.decode(new byte[]{}, 211));
        Map<String, String> extraMap = vivoPayInfo.getExtraMap();
        if (extraMap != null && extraMap.containsKey(ByteStringDecoder.decode(new byte[]{}, 252))) {
            paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 17), extraMap.get(ByteXorDecoder.decode(new byte[]{}, 59)));
        }
        payUrl = UrlHelpers.appendParams(ByteStringDecoder.decode(new byte[]{}, 185), paramsMap);
        payStarted = true;
        AccountManager.getInstance().jumpToUrl(activity, payUrl, 1);
        reportStart(activity.getApplicationContext());
    }

    /**
     * Both a null map and missing account data make this a no-op, so the payment continues without
     * those three entries.
     */
    private void addParamsFromParams(Map<String, String> map) {
        if (map != null && params != null) {
            map.put(ByteXorDecoder.decode(new byte[]{}, 167), params.getOpenId());
            map.put(ByteXorDecoder.decode(new byte[]{}, 55), params.getUserId());
            map.put(ByteStringDecoder.decode(new byte[]{}, 106), params.getAuthToken());
        }
    }

    /**
     * Starts a payment through the given pay mode.
     */
    public void payWithMode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int payMode) {
        reset();
        payCallback = vivoPayCallback;
        payInfo = vivoPayInfo;
        StatsReporter.reportPay(activity, vivoPayInfo);
        // Follows the same steps as pay, but the pay mode goes in as its decimal text (mode 2
        // becomes "2"), and no extra-map entry is copied.
        Map<String, String> paramsMap = vivoPayInfo.toMapParams();
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 236), ByteStringDecoder.decode(new byte[]{}, 168));
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 146), String.valueOf(payMode));
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 126), vivoPayInfo.getOrderAmount());
        paramsMap.put(ByteXorDecoder.decode(new byte[]{}, 253), vivoPayInfo.getProductDesc());
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 149), ByteXorDecoder.decode(new byte[]{}, 217));
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 105), ByteStringDecoder.decode(new byte[]{}, 104));
        } else {
            paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 36), ByteXorDecoder.decode(new byte[]{}, 218));
        }
        addParamsFromParams(paramsMap);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 218), formatPackageVersion);
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 126), ByteXorDecoder.decode(new byte[]{}, 166));
        paramsMap.put(ByteStringDecoder.decode(new byte[]{}, 121), sandbox ? ByteStringDecoder.decode(new byte[]{}, 16) : ByteXorDecoder.decode(new byte[]{}, 137));
        payUrl = UrlHelpers.appendParams(ByteXorDecoder.decode(new byte[]{}, 204), paramsMap);
        payStarted = true;
        AccountManager.getInstance().jumpToUrl(activity, payUrl, 1);
        reportStart(activity.getApplicationContext());
    }

    /**
     * Reopens the last payment page. Each reopen adds one pending close: after one resume, the
     * first finishPay only lowers the count from 1 to 0, and the second delivers the result. With
     * no URL or no payment info, nothing happens.
     */
    public void resumePay(Activity activity) {
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            pendingCount++;
            AccountManager.getInstance().jumpToUrl(activity, payUrl, 1);
        }
    }

    /**
     * Only stores the outcome; the callback is not called until finishPay. Calls made while no
     * payment is in progress or no callback is set are ignored. A later call replaces an earlier
     * result.
     */
    public void setPayResult(int i, String str, String str2) {
        if (payInfo != null && payCallback != null) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 252), new StringBuilder().append(ByteStringDecoder.decode(new byte[]{}, 98)).append(i).append(ByteStringDecoder.decode(new byte[]{}, 150)).append(str).append(ByteStringDecoder.decode(new byte[]{}, 211)).append(str2).toString());
            orderResult = new OrderResultInfo.Builder()
                    .transNo(str2)
                    .cpOrderNumber(str)
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(i)
                    .build();
        }
    }

    /**
     * Needs a payment started by pay or payWithMode, because payInfo and payCallback are used
     * without null checks once no closes are pending.
     */
    public void finishPay(Context context) {
        if (pendingCount > 0) {
            pendingCount--;
            return;
        }
        // If the page closes before setPayResult runs, the caller receives result code -1 built
        // from its own transaction number, order number and amount.
        if (orderResult == null) {
            orderResult = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        payCallback.onVivoPayResult(orderResult.getResultCode(), orderResult);
        reportResult(context, orderResult.getResultCode(), payInfo.getTransNo());
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 197), new StringBuilder().append(ByteStringDecoder.decode(new byte[]{}, 120)).append(orderResult.getResultCode()).append(ByteStringDecoder.decode(new byte[]{}, 37)).append(orderResult.getTransNo()).toString());
        // Runs after the callback and the stats report, so the next payment starts with no
        // leftover result, URL or pending count.
        reset();
    }

    /**
     * Sends the result code as decimal text together with the transaction number from the original
     * VivoPayInfo, not the one reported by setPayResult.
     */
    private void reportResult(Context context, int i, String str) {
        StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 223), new String[]{ByteXorDecoder.decode(new byte[]{}, 111), String.valueOf(i), str});
    }

    /**
     * Kept across reset and release and read only when a payment URL is built, so it must be set
     * before pay or payWithMode.
     */
    public void setSandbox(boolean z) {
        sandbox = z;
    }
}
