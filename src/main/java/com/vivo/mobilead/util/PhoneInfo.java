/*
 * A lazily created singleton that holds the application context and reads display metrics, the
 * Android id and memory through it; the other getters read Build, Locale, Runtime, the clocks and
 * ConfigManager directly. getInstance uses double-checked locking on a volatile field. The context
 * of the first call fixes the instance, and later contexts are ignored.
 */
package com.vivo.mobilead.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

public class PhoneInfo {
    private static volatile PhoneInfo instance;
    private final Context context;

    private PhoneInfo(Context context) {
        // Keeping the application context stops this process-long singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static PhoneInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (PhoneInfo.class) {
                if (instance == null) {
                    instance = new PhoneInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getDensity() {
        return metrics().density;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "".
        return id == null ? "" : id;
    }

    // Apps cannot read the hardware ids since Android 10; the Android id stands for the device.
    public String getDeviceId() {
        return getAndroidId();
    }

    public String getLanguage() {
        // This is the language code alone, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    public int getCpuCores() {
        // This counts the processors available to the VM.
        return Runtime.getRuntime().availableProcessors();
    }

    public long getTotalMemory() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager, totalMem keeps its default of 0.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    public String getUserAgent() {
        return ConfigManager.getInstance().getUserAgent();
    }

    public long getBootTime() {
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds:
        // 10,000,000 minus 3,600,000 gives 6,400,000. The result shifts if the wall clock is
        // changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
