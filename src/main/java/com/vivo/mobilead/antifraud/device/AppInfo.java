/*
 * An interface for anything that can supply the app's id.
 */
package com.vivo.mobilead.antifraud.device;

public interface AppInfo {
    String getAppId();
}
