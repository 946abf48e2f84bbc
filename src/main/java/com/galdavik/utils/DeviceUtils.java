/*
 * Reads device facts: the app's version code, the physical screen size and whether the Android
 * version is 7.1 or lower. getPhysicalScreenSize chooses between two private helpers by API level
 * and falls back to display metrics when either dimension comes back as -1.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.log2.AppLogger;

public class DeviceUtils {

    private static final String TAG = null;

    /**
     * Returns 0 if the package cannot be found, after logging the error message.
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // On API 28 and later the long version code is used, which can carry a major version
            // in its upper 32 bits; earlier levels read the int field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ByteStringDecoder.decode(new byte[]{}, 5), ByteXorDecoder.decode(new byte[]{}, 252) + e.getMessage());
        }
        return 0;
    }

    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int screenWidth;
        int screenHeight;

        // API 30 and later read the current window bounds; older levels read the real size of the
        // default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Size physicalSize = getPhysicalScreenSize30(context);
            screenWidth = physicalSize.getWidth();
            screenHeight = physicalSize.getHeight();
            AppLogger.log(ByteStringDecoder.decode(new byte[]{}, 237), ByteStringDecoder.decode(new byte[]{}, 243) + physicalSize.getWidth() + ByteStringDecoder.decode(new byte[]{}, 43) + physicalSize.getHeight());
        } else {
            Size physicalSize = getPhysicalScreenSize29(context);
            screenWidth = physicalSize.getWidth();
            screenHeight = physicalSize.getHeight();
            AppLogger.log(ByteStringDecoder.decode(new byte[]{}, 16), ByteXorDecoder.decode(new byte[]{}, 192) + physicalSize.getWidth() + ByteStringDecoder.decode(new byte[]{}, 70) + physicalSize.getHeight());
        }

        // The fallback applies only to -1; a 0x0 result from the helpers is returned as is.
        if (screenWidth == -1 || screenHeight == -1) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        // For example, a 1080 by 2400 panel yields the pair (1080, 2400), with width first.
        return new Pair<>(screenWidth, screenHeight);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings(value = {"deprecation"})
    private static Size getPhysicalScreenSize29(Context context) {
        // getRealSize includes system decoration areas such as the navigation bar, unlike the
        // display metrics used as the fallback.
        WindowManager wManager = (WindowManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 223));

        if (wManager != null) {
            Point point = new Point();
            wManager.getDefaultDisplay().getRealSize(point);
            return new Size(point.x, point.y);
        }
        // Returns 0x0 when the service lookup yields null.
        return new Size(0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager wManager = (WindowManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 239));

        if (wManager != null) {
            // These are the bounds of the current window, which can be smaller than the whole
            // display, for example in multi-window mode.
            Rect rect = wManager.getCurrentWindowMetrics().getBounds();
            return new Size(rect.width(), rect.height());
        }
        return new Size(0, 0);
    }

    public static boolean isLowerThenAndroid7() {
        // N_MR1 is API 25, so this is true for Android 7.0 and 7.1 as well as for all earlier
        // versions.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }
}
