package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.PackageUtils;

/**
 * When the ad screen's policies apply to an ad.
 */
public class AdPolicyManager {
    private static final AdPolicyManager INSTANCE = new AdPolicyManager();

    public static AdPolicyManager getInstance() {
        return INSTANCE;
    }

    // The count down to the download offer runs for an app ad whose app is not on the device yet.
    public boolean shouldCountdown(AdItem adItem) {
        if (adItem == null || !adItem.isAppAd()) {
            return false;
        }
        AdExtraInfo info = adItem.getExtraInfo();
        return info != null && !PackageUtils.isAppInstalled(AdManager2.getInstance().getContext(), info.getPackageName());
    }
}
