/*
 * Implements AdRegistrar for an express ad view. registerAd receives the target container, the
 * related views and FrameLayout layout parameters. Its native body then works with the express
 * view and the ExpressAdHolder captured at construction.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.render.AdRegistrar;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class ExpressAdRegistrar implements AdRegistrar {

    public final VivoNativeExpressView expressView;
    public final ExpressAdHolder adHolder;

    static {
        _5IWMJ7.classes3Init0(202);
    }

    /**
     * Arguments come in holder-then-view order, the reverse of the field declarations.
     */
    public ExpressAdRegistrar(ExpressAdHolder adHolder, VivoNativeExpressView expressView) {
        this.adHolder = adHolder;
        this.expressView = expressView;
    }

    @Override
    public native void registerAd(ViewGroup adContainer, List<View> views, FrameLayout.LayoutParams params);
}
