package com.vivo.advv.vaf.framework;

import android.content.Context;

/**
 * Stand-in for the template engine's (com.vivo.advv) view manager: unit conversion and the view factory.
 * Templates are laid out in "rp" units of a 750-wide design; here one rp is one density-independent pixel.
 */
public class ViewManager {
    private final Context context;
    private final ViewFactory viewFactory = new ViewFactory();

    public ViewManager(Context context) {
        this.context = context;
    }

    public int rp2px(double rp) {
        float density = context == null ? 1.0F : context.getResources().getDisplayMetrics().density;
        return (int) (rp * density + 0.5);
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }
}
