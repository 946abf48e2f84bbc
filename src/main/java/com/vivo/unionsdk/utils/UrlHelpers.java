/*
 * Builds and takes apart request URLs with android.net.Uri, and fills request parameter maps for
 * the server. Device ids come from DeviceReportParams, and the POST signature from RequestSigner
 * over the same map, so parameters must be filled before getSignParamForPostRequest is called.
 * appendAccountGeneralParams adds the same device params as appendDeviceParams.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.device.DeviceReportParams;
import com.vivo.unionsdk.web.RequestSigner;

import java.util.HashMap;
import java.util.Map;

public class UrlHelpers {
    /**
     * The url with the params appended to its query, each key and value URL-encoded.
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null url, a null map or an empty map gives the url back unchanged.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty parameter, so a key name with value null appears as
            // name= in the query.
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The url without its query and fragment.
     */
    public static String getPureUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        // The query starts at the first question mark, and a hash before it ends the url earlier:
        // a/b#x?y gives a/b, and a/b?y#x also gives a/b.
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * The url's query parameters by name.
     */
    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        // Each name keeps only its first value, so ?a=1&a=2 gives a mapped to 1.
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static void appendDeviceParams(Context context, HashMap<String, String> params) {
        DeviceReportParams.fillDeviceIds(params, context);
    }

    public static void appendAccountGeneralParams(Context context, HashMap<String, String> params) {
        appendDeviceParams(context, params);
    }

    /**
     * The signing parameter of a POST request: its name and the signature of the params.
     */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        // The signature covers the params as they are at this call; a parameter added afterwards
        // is not signed.
        return new String[]{SdkConfig.SIGN_PARAM, RequestSigner.buildSignedQuery(SdkEnvironment.getContext(), params)};
    }
}
