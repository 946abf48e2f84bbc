package com.vivo.ad.model;

/**
 * The tags an ad click carries (AdClickInfo.clickTag).
 */
public class ClickTagUtils {
    // The tag of a click the SDK makes itself for the user (a confirmed download), which needs no check of the ad.
    public static final String DIRECT = "direct";

    public static boolean isDirectClick(String clickTag) {
        return DIRECT.equals(clickTag);
    }
}
