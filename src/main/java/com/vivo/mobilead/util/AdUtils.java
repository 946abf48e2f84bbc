package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.WebAdInfo;

public class AdUtils {

    // Whether a click beside the ad's button leads anywhere: an app to get, a deep link or a page.
    public static boolean isClickable(AdItem adItem) {
        if (adItem == null) {
            return false;
        }
        if (adItem.isAppAd() || adItem.isQuickAppAd() || adItem.isAppStoreAd() || !TextUtils.isEmpty(adItem.getDeepLink())) {
            return true;
        }
        WebAdInfo web = adItem.getWebAdInfo();
        return web != null && !TextUtils.isEmpty(web.getUrl());
    }

    // An ad that stays inside the app: a web page of its own, no app to get and no deep link out.
    public static boolean isInnerAd(AdItem adItem) {
        return adItem != null && !adItem.isAppAd() && !adItem.isQuickAppAd() && !adItem.isAppStoreAd()
                && TextUtils.isEmpty(adItem.getDeepLink()) && adItem.getWebAdInfo() != null;
    }
}
