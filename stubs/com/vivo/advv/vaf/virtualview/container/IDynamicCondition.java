package com.vivo.advv.vaf.virtualview.container;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * Stand-in for the template engine's (com.vivo.advv) host condition deciding whether a virtual view takes clicks.
 */
public interface IDynamicCondition {
    boolean isClickable(ViewBase view);
}
