package com.vivo.mobilead.unified.base.dynamic.widget;

import android.view.View;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A dynamic template's action button (e.g. download, open): a click on it always counts as a button click.
 */
public class ActionButtonWidget extends ViewBase {
    public ActionButtonWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new TextView(mContext.getContext());
    }
}
