package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;

public class AdTitleUtils {

    // Shows the title, or the ad's app name when the title is empty.
    public static void setTitle(Context context, AdItem adItem, TextView titleView, String title) {
        titleView.setText(TextUtils.isEmpty(title) ? AdTextUtils.getAppName(adItem) : title);
    }
}
