/*
 * Stand-in for the GDT mediation SDK's status class, which the app does not carry: no SDK is
 * present, so it has no version.
 */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return null;
    }
}
