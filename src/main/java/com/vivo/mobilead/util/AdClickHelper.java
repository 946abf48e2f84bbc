package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;

/**
 * Takes an ad click on to where the ad leads: its deep link or its web page, unless the screen
 * that showed it takes the click itself.
 */
public class AdClickHelper {

    public interface JumpCallback {
        // The click left the screen for the ad's target.
        void onJump(AdItem adItem);

        // Whether the screen handles the click itself (no jump).
        boolean interceptJump(AdItem adItem);
    }

    public static void handleClick(AdClickInfo clickInfo, Context context, AdItem adItem, JumpCallback callback) {
        if (context == null || adItem == null) {
            return;
        }
        if (callback != null && callback.interceptJump(adItem)) {
            return;
        }
        boolean jumped;
        if (!TextUtils.isEmpty(adItem.getDeepLink())) {
            jumped = PackageUtils.openDeeplink(context, adItem, true, false, null, "", -1, 1, -1, false, "", -1, false);
        } else {
            jumped = PackageUtils.openLanding(context, adItem, true, false, null, "", -1, 1, -1, false, "", -1, false, -1);
        }
        if (clickInfo != null) {
            clickInfo.setJump(jumped);
        }
        if (jumped && callback != null) {
            callback.onJump(adItem);
        }
    }
}
