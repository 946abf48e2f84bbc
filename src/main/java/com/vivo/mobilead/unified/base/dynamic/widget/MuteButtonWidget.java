package com.vivo.mobilead.unified.base.dynamic.widget;

import android.view.View;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A dynamic template's mute button: it shows the muted or the unmuted state (its view is selected when muted).
 */
public class MuteButtonWidget extends ViewBase {
    public MuteButtonWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new ImageView(mContext.getContext());
    }

    public void showMuted() {
        if (mNativeView != null) {
            mNativeView.setSelected(true);
        }
    }

    public void showUnmuted() {
        if (mNativeView != null) {
            mNativeView.setSelected(false);
        }
    }
}
