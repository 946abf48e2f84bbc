/*
 * Checks whether a package is installed, reads one bit of an int, and opens an ad's deep link or
 * web page through an ACTION_VIEW intent. openDeeplink tries the deep link first and falls back to
 * openLanding, and both go through view, which reports whether an activity was started. Of the
 * many parameters, only the context and the ad are read.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.WebAdInfo;
import com.vivo.mobilead.model.BackUrlInfo;

public class PackageUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra package details; only NameNotFoundException is read as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The bit of the value at the index, counted from the lowest (0): 1 or 0.
    public static int getBit(int value, int index) {
        // For example, getBit(6, 1) shifts 110 to 11 and masks to 1, while getBit(6, 0) gives 0.
        // Because the shift is arithmetic, index 31 of a negative value gives 1.
        return (value >> index) & 1;
    }

    // Opens the ad's web page in the browser; false when it has none or nothing can show it.
    public static boolean openLanding(Context context, AdItem adItem, boolean fromUser, boolean fromEndCard,
                                      BackUrlInfo backUrlInfo, String posId, int clickType, int scene, int adPosition,
                                      boolean endCardShow, String loadType, int videoPlayPosition, boolean autoOpen,
                                      int clickArea) {
        WebAdInfo web = adItem == null ? null : adItem.getWebAdInfo();
        return web != null && view(context, web.getUrl());
    }

    // Opens the app the ad's deep link names; when that fails, the ad's web page.
    public static boolean openDeeplink(Context context, AdItem adItem, boolean fromUser, boolean fromEndCard,
                                       BackUrlInfo backUrlInfo, String posId, int clickType, int scene, int adPosition,
                                       boolean endCardShow, String loadType, int videoPlayPosition, boolean autoOpen) {
        // A null ad, an empty link or no matching app all lead to the web page; for a null ad,
        // openLanding returns false.
        if (adItem != null && view(context, adItem.getDeepLink())) {
            return true;
        }
        // The fallback passes -1 as clickArea.
        return openLanding(context, adItem, fromUser, fromEndCard, backUrlInfo, posId, clickType, scene, adPosition,
                endCardShow, loadType, videoPlayPosition, autoOpen, -1);
    }

    private static boolean view(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Uri.parse does not check the text, so a malformed link only fails when no activity
        // resolves it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
