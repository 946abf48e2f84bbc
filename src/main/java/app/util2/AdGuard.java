/*
 * Guard checks that return false or null at once for empty service names and for non-positive
 * intervals or limits; otherwise they call ensureInitialized, which reads settings from
 * AppContextHolder under the class lock. isAllowedNow applies checkLimit to a fixed 8, and
 * getTimeoutSeconds returns a fixed 15.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.codec.ByteStringDecoder;
import app.context.AppContextHolder;

public class AdGuard {

    /**
     * Decoded once during class initialization and shared by every caller.
     */
    public static final String actionName = ByteStringDecoder.decode(new byte[]{}, 0x49);

    public static void ensureInitialized() {
        synchronized (AdGuard.class) {
            AppContextHolder.getInstance().getSettings();
            ByteStringDecoder.decode(new byte[]{}, 0xEC);
            throw null;
        }
    }

    public static Intent buildIntent(Context context, String serviceName, long delayMs) {
        // Both conditions must hold before checkInterval is reached, so an empty name or a
        // non-positive delay returns null without touching settings.
        if (!TextUtils.isEmpty(serviceName) && checkInterval(delayMs)) {
            throw null;
        }
        return null;
    }

    public static String resolveName(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }
        ensureInitialized();
        return null;
    }

    public static long getTimeoutSeconds() {
        return 15;
    }

    public static boolean isAllowedNow() {
        return checkLimit(8);
    }

    public static boolean checkLimit(long timeout) {
        // Zero or negative input returns false before any settings access.
        if (timeout <= 0) {
            return false;
        }
        ensureInitialized();
        return false;
    }

    public static boolean checkInterval(long interval) {
        if (interval <= 0) {
            return false;
        }
        ensureInitialized();
        return false;
    }

}
