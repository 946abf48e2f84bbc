package com.vivo.mobilead.unified.base.touch.view;

import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.util.AdTextUtils;

/**
 * One numbered item of a template's list: it shows the ad's title, in style 1 (one line) or 2 (the alternate
 * layout, text wraps).
 */
public class ItemView extends ViewBase {
    private int style;

    public ItemView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new TextView(mContext.getContext());
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void bindAd(AdItem adItem) {
        if (mNativeView instanceof TextView) {
            TextView textView = (TextView) mNativeView;
            textView.setText(AdTextUtils.getTitle(adItem));
            textView.setSingleLine(style == 1);
        }
    }
}
