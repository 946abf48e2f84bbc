package com.vivo.mobilead.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class DeviceUtils {

    // A click counts only while the screen is on and unlocked: the user is at the device.
    public static boolean isValidClick(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null && !power.isInteractive()) {
            return false;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null || !keyguard.isKeyguardLocked();
    }
}
