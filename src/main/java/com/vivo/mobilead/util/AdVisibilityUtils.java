package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

public class AdVisibilityUtils {

    // The download hint shows for an app ad that has a download text.
    public static boolean isHintVisible(AdItem adItem) {
        return adItem != null && adItem.isAppAd() && adItem.getExtraInfo() != null
                && !TextUtils.isEmpty(adItem.getExtraInfo().getDownloadText());
    }
}
