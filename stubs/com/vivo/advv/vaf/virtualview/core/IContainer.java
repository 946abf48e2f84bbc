package com.vivo.advv.vaf.virtualview.core;

/**
 * Stand-in for the template engine's (com.vivo.advv) container: the Android view holding a template's virtual views.
 */
public interface IContainer {
    void attachViews();

    ViewBase getVirtualView();
}
