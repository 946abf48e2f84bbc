package com.vivo.mobilead.unified.base.media.view;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * A template's web card area: the place over the video where the ad's H5 card is shown.
 */
public class WebCardView extends ViewBase {
    public WebCardView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
