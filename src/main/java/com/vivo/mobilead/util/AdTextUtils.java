package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;

/**
 * The texts an ad's views show, each "" when the ad has none.
 */
public class AdTextUtils {

    public static String getIconUrl(AdItem adItem) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        return info == null ? "" : info.getIconUrl();
    }

    public static String getAppName(AdItem adItem) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        return info == null ? "" : info.getAppName();
    }

    // Whether the ad asks for an interaction (a gesture) besides the click.
    public static boolean isInteractive(AdItem adItem) {
        return adItem != null && adItem.getInteraction() != null;
    }

    // The material's title, or the app's name when it has none.
    public static String getTitle(AdItem adItem) {
        AdMaterial material = adItem == null ? null : adItem.getAdMaterial();
        String title = material == null ? "" : material.getTitle();
        return TextUtils.isEmpty(title) ? getAppName(adItem) : title;
    }

    public static String getDescription(AdItem adItem) {
        AdMaterial material = adItem == null ? null : adItem.getAdMaterial();
        return material == null ? "" : material.getDescription();
    }

    // Whether the ad's extra holds an install tip to show.
    public static boolean isValid(AdExtra adExtra) {
        return adExtra != null && !TextUtils.isEmpty(adExtra.getTipText());
    }
}
