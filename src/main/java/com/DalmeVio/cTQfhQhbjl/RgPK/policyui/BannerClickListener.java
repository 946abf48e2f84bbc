/*
 * Forwards clicks to one PolicyBanner: the constructor stores the banner, and the native onClick
 * handles each click on the view this listener is registered with.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    public final PolicyBanner banner;

    static {
        _5IWMJ7.classesInit0(402);
    }

    public BannerClickListener(PolicyBanner policyBanner) {
        this.banner = policyBanner;
    }

    @Override
    public native void onClick(View view);
}
