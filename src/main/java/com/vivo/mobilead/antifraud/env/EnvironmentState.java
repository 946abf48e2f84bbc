package com.vivo.mobilead.antifraud.env;

import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.util.NetworkUtils;

/**
 * Whether the module can reach its server now: it has its context and the phone has a network.
 */
public class EnvironmentState {
    public static boolean isReady() {
        return ContextHolder.context != null && NetworkUtils.isAvailable(ContextHolder.context);
    }
}
