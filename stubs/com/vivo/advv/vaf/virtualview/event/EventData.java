package com.vivo.advv.vaf.virtualview.event;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * Stand-in for the template engine's (com.vivo.advv) event: the context, the virtual view, its native view
 * and where it was touched.
 */
public class EventData {
    public VafContext mContext;
    public ViewBase mVB;
    public View mView;
    public int rawX;
    public int rawY;
    public int x;
    public int y;

    public EventData(VafContext context, ViewBase vb) {
        this.mContext = context;
        this.mVB = vb;
        this.mView = vb == null ? null : vb.getNativeView();
    }
}
