/*
 * Vibrates the device for 200 ms. It does nothing when a runtime permission check fails on API 23
 * or later, when no vibrator service is returned, or when the vibrate call throws.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;

public class VibrationHelper {
    public static void vibrateShort() {
        Context context = AppContextHolder.getInstance().getContext();
        // 0 is PackageManager.PERMISSION_GRANTED, and checkSelfPermission exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(ByteXorDecoder.decode(new byte[]{}, 0xF2)) != 0) {
            return;
        }
        Vibrator v = (Vibrator) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 0x12));
        if (v == null) {
            return;
        }
        try {
            v.vibrate(200L);
        } catch (Throwable th) {
        }
    }
}
