package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;

/**
 * The line under an end card that names who offers the ad: the app's developer when the source
 * comes first (prioritySource) and is known, else the app's name.
 */
public class BottomAdView extends TextView {

    public BottomAdView(Context context) {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(0x99FFFFFF);
    }

    public void updateInfo(AdItem adItem, boolean prioritySource, String token) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        if (info == null) {
            setText("");
            return;
        }
        boolean source = prioritySource && !TextUtils.isEmpty(info.getDeveloper());
        setText(source ? info.getDeveloper() : info.getAppName());
    }
}
