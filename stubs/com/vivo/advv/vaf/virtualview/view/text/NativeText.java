package com.vivo.advv.vaf.virtualview.view.text;

import android.view.View;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Stand-in for the template engine's (com.vivo.advv) text view, drawn by an Android TextView.
 */
public class NativeText extends ViewBase {
    protected String mText;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new TextView(mContext.getContext());
    }

    public void setText(String text) {
        this.mText = text;
        if (mNativeView instanceof TextView) {
            ((TextView) mNativeView).setText(text);
        }
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        if (mNativeView instanceof TextView) {
            ((TextView) mNativeView).setTextColor(color);
        }
    }
}
