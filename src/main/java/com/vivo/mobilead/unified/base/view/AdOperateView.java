/*
 * Builds a centred row of two small text views, the developer name and then the version, filled
 * from the ad's extra info by two separate bind calls. bindAdInfo also decides whether a tap
 * reports the click and opens the ad click dialog. bindExtraInfo decides whether the row shows at
 * all.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportUtil;

/**
 * The line of an app ad's operator info: the developer and the version; a tap opens the app's
 * details (AdClickDialog) when it is clickable.
 */
public class AdOperateView extends LinearLayout {
    private final TextView developerView;
    private final TextView versionView;

    public AdOperateView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        developerView = createText(context);
        versionView = createText(context);
        addView(developerView);
        addView(versionView);
    }

    private TextView createText(Context context) {
        TextView view = new TextView(context);
        // Sets 10dp text in black at half alpha (0x80), on one line cut with an ellipsis at the
        // end, with 3dp padding on each side.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        view.setTextColor(0x80000000);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(DensityUtils.dip2px(context, 3f), 0, DensityUtils.dip2px(context, 3f), 0);
        return view;
    }

    public void bindAdInfo(final AdItem adItem, boolean clickable, final String source) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        developerView.setText(info == null ? "" : info.getDeveloper());
        // The listener is replaced on every bind. It is cleared when the row is not clickable or
        // the ad has no extra info, so a rebind can turn off an earlier tap.
        setOnClickListener(!clickable || info == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.reportInfoClick(adItem, source);
                new AdClickDialog(getContext(), adItem, source).show(2);
            }
        });
    }

    public void bindExtraInfo(AdItem adItem, String source) {
        AdExtraInfo info = adItem == null ? null : adItem.getExtraInfo();
        versionView.setText(info == null ? "" : info.getVersionName());
        // A missing ad or missing extra info hides the whole row, developer text included.
        setVisibility(info == null ? GONE : VISIBLE);
    }

    public void setLandscapeStyle() {
        setOrientation(HORIZONTAL);
    }

    public void setPortraitStyle() {
        setOrientation(VERTICAL);
    }
}
