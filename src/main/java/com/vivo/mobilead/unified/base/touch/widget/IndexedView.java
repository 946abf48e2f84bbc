package com.vivo.mobilead.unified.base.touch.widget;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * One of a template's numbered components (named with its index 1 to 10, e.g. the stars of a rating), whose
 * place on screen goes into the ad's component report.
 */
public class IndexedView extends ViewBase {
    public IndexedView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
