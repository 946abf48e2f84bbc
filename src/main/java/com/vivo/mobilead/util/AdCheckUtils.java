package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;

public class AdCheckUtils {

    // Whether the ad carries its app's details (name, version and developer), which its
    // views show with the links to the app's dialogs.
    public static boolean hasAppInfo(AdItem adItem) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        return info != null && !TextUtils.isEmpty(info.getAppName())
                && !TextUtils.isEmpty(info.getVersionName()) && !TextUtils.isEmpty(info.getDeveloper());
    }

    public static boolean isJointOperation(AdItem adItem) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        return info != null && info.isJointOperation();
    }
}
