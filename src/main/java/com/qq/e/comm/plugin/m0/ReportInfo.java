package com.qq.e.comm.plugin.m0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import app.context.AppContextHolder;
import app.util2.DebugFlag;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app data that reports carry, and the report configs kept in the app's settings.
 */
public final class ReportInfo {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ReportInfo() {
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * 1 when the app is debuggable, else 0.
     */
    public static int getDebugFlag() {
        return DebugFlag.isDebuggable() ? 1 : 0;
    }

    /**
     * A new session id.
     */
    public static long newSessionId() {
        return RANDOM.nextLong() & Long.MAX_VALUE;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The platform's release and API level.
     */
    public static Pair<String, Integer> getPlatformVersion() {
        return new Pair<>(Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The app's version name, "" when the package manager does not know it.
     */
    public static String getAppVersionName() {
        try {
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /**
     * The active network's type, -1 with none.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /**
     * Whether the device has a touch screen, so that touches can be reported.
     */
    public static boolean hasTouchScreen() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    /**
     * The click report config: data (a flag), offsetx, offsety and caller.
     */
    public static JSONObject getClickReportConfig() {
        return config("click_report");
    }

    /**
     * The exposure report config: data (a flag) and caller.
     */
    public static JSONObject getExposureReportConfig() {
        return config("exposure_report");
    }

    private static JSONObject config(String key) {
        try {
            return new JSONObject(AppContextHolder.getInstance().getSettings().getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
