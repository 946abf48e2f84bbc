package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * A rendered template: the Android view holding it, the template engine's context and the scale it was laid
 * out at.
 */
public class VirtualViewHolder {
    private final View rootView;
    private final VafContext vafContext;
    private final float scale;

    public VirtualViewHolder(View rootView, VafContext vafContext, float scale) {
        this.rootView = rootView;
        this.vafContext = vafContext;
        this.scale = scale;
    }

    public View getRootView() {
        return rootView;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public float getScale() {
        return scale;
    }
}
