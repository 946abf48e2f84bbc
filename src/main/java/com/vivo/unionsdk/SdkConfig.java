package com.vivo.unionsdk;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * The SDK's server addresses, request keys and texts. The addresses and the signing key's name are
 * hidden strings in the shipped SDK, which this project does not hold: they stay empty here, so each
 * request fails at its URL. Texts are looked up as string resources by name.
 */
public class SdkConfig {
    public static final String CONFIG_URL = "";
    public static final String reportUrl = "";
    public static final String initUrl = "";
    public static final String updateUrl = "";
    public static final String MISS_ORDER_REPORT_URL = "";
    public static final String MISS_ORDER_QUERY_URL = "";
    public static final String ACCOUNT_SOURCE = "";
    public static final String SIGN_PARAM = "";
    public static String packageName = "";

    public static String getString(String name) {
        Context context = SdkEnvironment.getContext();
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
