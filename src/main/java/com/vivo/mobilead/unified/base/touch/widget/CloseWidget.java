package com.vivo.mobilead.unified.base.touch.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template's sound button: two icons, the first shown when muted, the second when not. The template names
 * the icons (firstIcon, secondIcon); the screen loads them and hands them in.
 */
public class CloseWidget extends ViewBase {
    protected String firstIconName;
    protected String secondIconName;
    private Bitmap[] icons;

    public CloseWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new ImageView(mContext.getContext());
    }

    public String getFirstIconName() {
        return firstIconName;
    }

    public String getSecondIconName() {
        return secondIconName;
    }

    public void setIcons(Bitmap[] icons) {
        this.icons = icons;
    }

    public void showMuted() {
        showIcon(0);
    }

    public void showUnmuted() {
        showIcon(1);
    }

    private void showIcon(int index) {
        if (mNativeView instanceof ImageView && icons != null && index < icons.length) {
            ((ImageView) mNativeView).setImageBitmap(icons[index]);
        }
    }
}
