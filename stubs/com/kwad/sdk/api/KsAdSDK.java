/*
 * Stand-in for the Kuaishou mediation SDK's entry class, which the app does not carry: no SDK is
 * present, so it has no version.
 */
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        return null;
    }
}
