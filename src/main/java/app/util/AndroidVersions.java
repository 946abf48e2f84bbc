package app.util;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Platform version checks.
 */
public final class AndroidVersions {
    /** Android 8.0 (API 26) or later. */
    public static boolean isApi26() {
        return PlatformVersion.isAtLeastO();
    }

    /** Android 4.1 (API 16) or later, where the process importance can be read. */
    public static boolean isLegacyEnabled() {
        return PlatformVersion.isAtLeastJellyBean();
    }
}
