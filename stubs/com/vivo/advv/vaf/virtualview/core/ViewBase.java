package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;

/**
 * Stand-in for the template engine's (com.vivo.advv, a VirtualView renderer no registry serves) virtual view:
 * a named node of a template, with its layout params, visibility (0 invisible, 1 visible, 2 gone) and native view.
 */
public class ViewBase {
    public static final int INVISIBLE = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View mNativeView;
    protected Layout mParent;
    protected Layout.Params mParams;
    protected String mName;
    protected String mAction;
    protected int mClickArea;
    protected int mVisibility = VISIBLE;
    protected int mPaddingTop;
    protected int mDynamicMaterialType;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
        if (context != null && context.getContext() != null) {
            mNativeView = createNativeView();
        }
    }

    protected View createNativeView() {
        return new View(mContext.getContext());
    }

    public View getNativeView() {
        return mNativeView;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public int getClickArea() {
        return mClickArea;
    }

    // The click condition of the template it is part of.
    public IDynamicCondition getDynamicCondition() {
        return mContext != null ? mContext.getDynamicCondition() : null;
    }

    public int getDynamicMaterialType() {
        return mDynamicMaterialType;
    }

    // Visible when this view and every layout holding it are visible.
    public boolean decideFinalVisibility() {
        return mVisibility == VISIBLE && (mParent == null || mParent.decideFinalVisibility());
    }

    public ViewBase findViewBaseByName(String name) {
        return TextUtils.equals(mName, name) ? this : null;
    }

    public Layout getParent() {
        return mParent;
    }

    public int getComPaddingTop() {
        return mPaddingTop;
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        this.mParams = params;
    }

    public int getComMeasuredWidth() {
        return mNativeView == null ? 0 : mNativeView.getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        return mNativeView == null ? 0 : mNativeView.getMeasuredHeight();
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        if (mNativeView != null) {
            mNativeView.setVisibility(visibility == VISIBLE ? View.VISIBLE : visibility == GONE ? View.GONE : View.INVISIBLE);
        }
    }
}
