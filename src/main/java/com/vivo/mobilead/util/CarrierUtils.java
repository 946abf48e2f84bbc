/*
 * Checks whether the SIM is ready and reads its operator code through TelephonyManager, and holds
 * two volatile static fields for the phone-service state.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CarrierUtils {
    // The last reported state of the phone service (4, 5, 6 as the request parameters read them).
    public static volatile int state = 0;
    public static volatile boolean stateUpdated = false;

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isUnavailable(Context context) {
        TelephonyManager manager = telephony(context);
        // A missing TelephonyManager counts as unavailable, as does any SIM state other than
        // READY.
        return manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    public static String getOperator(Context context) {
        TelephonyManager manager = telephony(context);
        String operator = manager == null ? null : manager.getSimOperator();
        // Both a missing manager and a null operator give "".
        return operator == null ? "" : operator;
    }
}
