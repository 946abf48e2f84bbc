package com.vivo.advv.vaf.virtualview.view.image;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Stand-in for the template engine's (com.vivo.advv) image view.
 */
public class NativeImage extends ImageBase {
    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
