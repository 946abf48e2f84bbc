/*
 * Stand-in for the ad network SDK's custom component names, which no registry serves. An app that
 * renames the SDK's Activities or download service names them there; this app renames none, so
 * each getter gives null and AdActivityNames falls back to its own names.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}
