package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Stand-in for the template engine's (com.vivo.advv) image view base, drawn by an Android ImageView.
 */
public class ImageBase extends ViewBase {
    protected String mSrc;

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new ImageView(mContext.getContext());
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        this.mSrc = src;
    }

    public void setBitmap(Bitmap bitmap) {
        if (mNativeView instanceof ImageView) {
            ((ImageView) mNativeView).setImageBitmap(bitmap);
        }
    }

    public void setImageDrawable(Drawable drawable, boolean refresh) {
        if (mNativeView instanceof ImageView) {
            ((ImageView) mNativeView).setImageDrawable(drawable);
            if (refresh) {
                mNativeView.invalidate();
            }
        }
    }
}
