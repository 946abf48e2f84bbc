package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/**
 * The application context of the anti-fraud module, set when the module starts.
 */
public class ContextHolder {
    public static Context context;
}
