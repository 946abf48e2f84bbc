package com.vivo.ad.view;

import android.content.Context;
import android.util.TypedValue;

import com.vivo.mobilead.unified.base.view.InstallButtonView;

/**
 * The small download button of a native card's app line.
 */
public class AdDownloadButton extends InstallButtonView {

    public AdDownloadButton(Context context) {
        super(context);
    }

    public void setTextStyle(int color, int sizeDp) {
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }
}
