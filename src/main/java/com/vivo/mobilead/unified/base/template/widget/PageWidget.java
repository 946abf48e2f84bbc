package com.vivo.mobilead.unified.base.template.widget;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template's end page: the page shown in place of the video when it ends.
 */
public class PageWidget extends ViewBase {
    public PageWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
