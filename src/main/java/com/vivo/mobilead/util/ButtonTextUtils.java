package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;

/**
 * An ad's button text, as the server gives it: the app's download text.
 */
public class ButtonTextUtils {

    public static String getText(AdItem adItem) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        return info == null ? "" : info.getDownloadText();
    }

    // Puts the ad's button text on both of an end card's buttons (either may be missing).
    public static void bindText(Context context, TextView btnView, AdItem adItem, TextView installView) {
        String text = getText(adItem);
        if (btnView != null) {
            btnView.setText(text);
        }
        if (installView != null) {
            installView.setText(text);
        }
    }
}
