package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.WebAdInfo;
import com.vivo.mobad.R;
import com.vivo.mobilead.manager.AdManager2;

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

    // Whether the ad's card is a web (JS) card: it has a web page with card materials.
    public static boolean isJsCardAd(AdItem adItem) {
        WebAdInfo web = adItem == null ? null : adItem.getWebAdInfo();
        return web != null && !TextUtils.isEmpty(web.getMaterials());
    }

    // The kind of the ad's material for the reports: 2 a video, 1 pictures.
    public static int getMaterialType(AdItem adItem) {
        return adItem != null && adItem.getVideoInfo() != null ? 2 : 1;
    }

    // The reward screen's texts, from the app's resources.
    private static String getString(int id) {
        Context context = AdManager2.getInstance().getContext();
        return context == null ? "" : context.getString(id);
    }

    // The title while the reward counts down; a format that takes the seconds left.
    public static String getCountdownTitle(AdItem adItem) {
        return getString(R.string.vivo_reward_countdown_title);
    }

    // The unit the count down to the reward shows beside its seconds.
    public static String getCountdownText(AdItem adItem) {
        return getString(R.string.vivo_reward_countdown_text);
    }

    public static String getRewardedTitle(AdItem adItem) {
        return getString(R.string.vivo_reward_rewarded);
    }

    public static String getRewardedText(AdItem adItem) {
        return getString(R.string.vivo_reward_rewarded);
    }

    // The text when the reward is there to be taken but not yet granted.
    public static String getRewardText(AdItem adItem) {
        return getString(R.string.vivo_reward_ready);
    }

    // The tip shown once the reward is granted.
    public static String getRewardTip(AdItem adItem) {
        return getString(R.string.vivo_reward_tip);
    }
}
