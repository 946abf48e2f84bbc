package com.vivo.mobilead.model;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * The template engine's context an ad's template views are rendered in.
 */
public class VafRenderContext {
    private final VafContext vafContext;

    public VafRenderContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public VafContext getVafContext() {
        return vafContext;
    }
}
