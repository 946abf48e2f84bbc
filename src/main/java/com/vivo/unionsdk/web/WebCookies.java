/*
 * Moves identity and device values between the app and the WebView cookie store. syncWebCookies
 * reads the cookie for a URL and picks out two fields. It builds a signed parameter map from
 * device ids, model, those fields and a time value, with a signature from RequestSigner, and
 * writes each entry back as a cookie. reportWeb calls it; when that sync did not run, reportWeb
 * builds the same map with null fields. It then adds OS, package, channel and device values and
 * writes them to a fixed URL. parseOrderInfo and parsePluginInfo read a URL's cookies into a map
 * and build objects from selected keys; all of this goes through the CookieManager singleton.
 */
package com.vivo.unionsdk.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.DeviceIdInfoImpl;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import com.vivo.unionsdk.pay.OrderInfo;

public class WebCookies {

    /**
     * Returns false without writing when ctx is null, the URL fails UrlValidator or it has no
     * cookie; otherwise it writes and returns true. Fields not found stay "". A piece that does
     * not split into exactly two parts is skipped, so a value containing the separator again
     * yields three parts and is ignored.
     */
    public static boolean syncWebCookies(Context ctx, String url) {
        boolean ret = false;
        if (ctx == null || !UrlValidator.isTrustedUrl(url)) {
            return ret;
        }

        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return ret;
        }

        String[] elements = cookie
                .split(ByteXorDecoder.decode(new byte[]{}, 56));
        String cookiePkg = "";
        String cookieSignedData = "";
        for (String ele : elements) {
            if (!TextUtils.isEmpty(ele)) {
                String[] item = ele
                        .split(ByteXorDecoder.decode(new byte[]{}, 85));
                if (item.length == 2) {
                    if (TextUtils.equals(item[0].trim(),
                            ByteStringDecoder.decode(new byte[]{},
                                    51))) {
                        cookiePkg = item[1];
                    } else if (TextUtils.equals(item[0].trim(),
                            ByteXorDecoder.decode(new byte[]{}, 95))) {
                        cookieSignedData = item[1];
                    }
                }
            }
        }

        // When the URL contains the decoded marker, the cookies are written to a fixed decoded URL
        // instead of the one given.
        if (url.contains(ByteXorDecoder.decode(new byte[]{}, 252))) {
            url = ByteStringDecoder.decode(new byte[]{},
                    255);
        }
        ret = true;
        writeCookies(url, buildCookieParams(ctx, cookiePkg, cookieSignedData));
        return ret;
    }

    public static void reportWeb(Context ctx, String url) {
        if (ctx == null || !UrlValidator.isTrustedUrl(url)) {
            return;
        }

        HashMap<String, String> cookies = new HashMap<String, String>();
        // On a successful sync the signed map has already been written, so the map starts empty
        // and only gets the extras below; otherwise it is built with null package and signed data.
        boolean result = syncWebCookies(ctx, url);
        if (!result) {
            cookies = buildCookieParams(ctx, null, null);
        }

        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 97), sdkVersion);
        String androidVersion = Build.VERSION.RELEASE;
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 151), androidVersion);
        String pkgName = ctx.getPackageName();
        cookies.put(ByteStringDecoder.decode(new byte[]{}, 10), pkgName);
        // The package from the URL query is added only when the URL contains the marker and the
        // query holds the key; it replaces the package value set above when the key matches.
        if (!TextUtils.isEmpty(url)
                && url.contains(ByteStringDecoder.decode(new byte[]{},
                50))) {
            Map<String, String> urlQueries = UrlHelpers
                    .getUriQueryMap(url);
            if (urlQueries != null
                    && urlQueries
                    .containsKey(ByteXorDecoder.decode(new byte[]{}, 198))) {
                String unionPkg = urlQueries
                        .get(ByteXorDecoder.decode(new byte[]{}, 104));
                cookies.put(ByteStringDecoder.decode(new byte[]{}, 51),
                        unionPkg);
            }
        }

        // The channel code is always the string "0".
        String channelCode = String.valueOf(0);
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 141), channelCode);
        String android = Helpers.formatPackageVersion(ctx);
        cookies.put(ByteStringDecoder.decode(new byte[]{}, 191), android);
        String channelParams = ChannelInfoManager.getInstance()
                .getChannelParams();
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 185), channelParams);
        // One of two decoded values, chosen by Helpers.isVivoMobile.
        String isBrandDevice = Helpers.isVivoMobile() ? ByteXorDecoder.decode(
                new byte[]{}, 255) : ByteXorDecoder.decode(new byte[]{}, 77);
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 225), isBrandDevice);
        cookies.put(ByteStringDecoder.decode(new byte[]{}, 13), ByteStringDecoder.decode(new byte[]{}, 208));

        // Written to the fixed decoded URL, not to the url argument.
        writeCookies(ByteStringDecoder.decode(new byte[]{}, 208), cookies);
    }

    /**
     * A missing cookie or key leaves the matching field null, since the map lookup returns null;
     * with no cookie at all, all three fields are null.
     */
    public static OrderInfo parseOrderInfo(String url) {
        Map<String, String> cookies = readCookieMap(url);
        String transNo = cookies
                .get(ByteStringDecoder.decode(new byte[]{}, 87));
        String cpOrderNo = cookies
                .get(ByteXorDecoder.decode(new byte[]{}, 90));
        String signData = cookies
                .get(ByteXorDecoder.decode(new byte[]{}, 84));
        return new OrderInfo(transNo, cpOrderNo, signData);
    }

    /**
     * Fields are read the same way as in parseOrderInfo and may be null. The values are logged
     * before the object is built.
     */
    public static PluginInfo parsePluginInfo(String url) {
        Map<String, String> cookies = readCookieMap(url);
        String productIntroUrl = cookies
                .get(ByteStringDecoder.decode(new byte[]{}, 142));
        String token = cookies
                .get(ByteStringDecoder.decode(new byte[]{}, 173));
        String packageName = cookies
                .get(ByteStringDecoder.decode(new byte[]{}, 159));
        String iconUrl = cookies.get(ByteXorDecoder.decode(new byte[]{}, 67));
        String name = cookies.get(ByteStringDecoder.decode(new byte[]{},
                241));
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 44),
                ByteXorDecoder.decode(new byte[]{}, 227) + packageName
                        + ByteStringDecoder.decode(new byte[]{}, 29) + token
                        + ByteXorDecoder.decode(new byte[]{}, 222) + iconUrl
                        + ByteXorDecoder.decode(new byte[]{}, 232)
                        + productIntroUrl);

        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.setIconUrl(iconUrl);
        pluginInfo.setPackageName(packageName);
        pluginInfo.setToken(token);
        pluginInfo.setUrl(productIntroUrl);
        // The linked key is set only when name differs from packageName; when both are null they
        // count as equal and it stays unset.
        if (!TextUtils.equals(name, packageName)) {
            pluginInfo.setLinkedKey(name);
        }
        return pluginInfo;
    }

    /**
     * Every value passes through SdkConfig.encode. The time is SystemClock.elapsedRealtime,
     * milliseconds since boot, not wall-clock time. The signature is computed over the map as it
     * stands at that point, so it excludes the signature entry itself and anything reportWeb adds
     * later.
     */
    private static HashMap<String, String> buildCookieParams(Context ctx,
                                                             String cookiePkg, String cookieSignedData) {
        HashMap<String, String> cookies = new HashMap<String, String>();
        addDeviceIds(cookies, ctx);

        String model = SdkConfig.encode(Device.getProductName());
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 0), model);
        String signedData = SdkConfig.encode(cookieSignedData);
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 18), signedData);
        String pkg = SdkConfig.encode(cookiePkg);
        cookies.put(ByteStringDecoder.decode(new byte[]{}, 155), pkg);

        String time = SdkConfig.encode(String.valueOf(SystemClock
                .elapsedRealtime()));
        cookies.put(ByteXorDecoder.decode(new byte[]{}, 236), time);
        String signedQueries = RequestSigner.buildSignedQuery(ctx, cookies);
        cookies.put(ByteStringDecoder.decode(new byte[]{}, 72),
                signedQueries);
        return cookies;
    }

    /**
     * Never returns null; an empty or absent cookie gives an empty map. Names are trimmed but
     * values are not, and a repeated name keeps its last value.
     */
    private static Map<String, String> readCookieMap(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        Map<String, String> cookieMap = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }

        String[] cookieArray = cookies
                .split(ByteXorDecoder.decode(new byte[]{}, 240));
        for (String cookie : cookieArray) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] item = cookie
                        .split(ByteXorDecoder.decode(new byte[]{}, 68));
                if (item.length == 2) {
                    cookieMap.put(item[0].trim(), item[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * Device ids are added only on API 28 and above; on API 28 and above with no id info, the keys
     * are written as empty strings.
     */
    private static void addDeviceIds(HashMap<String, String> cookies, Context ctx) {
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo idInfo = Device.getDeviceAvalidIds(ctx);
            if (idInfo != null) {
                // Only the DeviceIdInfoImpl subtype exposes an oaid; other IdInfo types get an
                // empty value.
                if (idInfo instanceof DeviceIdInfoImpl) {
                    String oaid = SdkConfig
                            .encode(((DeviceIdInfoImpl) idInfo).getOaid());
                    cookies.put(ByteStringDecoder.decode(new byte[]{}, 171),
                            oaid);
                } else {
                    cookies.put(ByteStringDecoder.decode(new byte[]{}, 234), "");
                }
                String vaid = SdkConfig.encode(idInfo.getVaid());
                cookies.put(ByteXorDecoder.decode(new byte[]{}, 236), vaid);
            } else {
                cookies.put(ByteXorDecoder.decode(new byte[]{}, 134), "");
                cookies.put(ByteXorDecoder.decode(new byte[]{}, 177), "");
            }
        }

        if (ctx == null) {
            return;
        }

        // The IMEI is added only when the stored preference flag is true and the API level is
        // below 29; the flag defaults to false.
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        boolean openImei = pref.getBoolean(ByteStringDecoder.decode(
                new byte[]{}, 40), false);
        if (openImei && Build.VERSION.SDK_INT < 29) {
            String imei = SdkConfig.encode(Device.getImei(ctx));
            cookies.put(ByteStringDecoder.decode(new byte[]{}, 90), imei);
        }
    }

    /**
     * Does nothing for a null url or a null or empty map. Each entry is written with its own
     * setCookie call, as key, separator, value and terminator.
     */
    private static void writeCookies(String url, Map<String, String> map) {
        if (url == null || map == null || map.size() <= 0) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            cookieManager.setCookie(url, key
                    + ByteXorDecoder.decode(new byte[]{}, 100) + value
                    + ByteXorDecoder.decode(new byte[]{}, 154));
        }
    }

    /**
     * Returns the raw cookie string from CookieManager, which may be null when the URL has none.
     */
    public static String getCookie(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        return cookies;
    }

    /**
     * removeAllCookies needs API 21. It is passed no callback, and flush writes the emptied store
     * to persistent storage.
     */
    @TargetApi(21)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

}
