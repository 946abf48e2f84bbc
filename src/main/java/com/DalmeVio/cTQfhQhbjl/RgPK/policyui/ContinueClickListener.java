/*
 * Handles clicks for the ImageAdView it is given: the native onClick receives the tapped view and
 * can reach that ImageAdView through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class ContinueClickListener implements View.OnClickListener {

    public final ImageAdView page;

    static {
        _5IWMJ7.classesInit0(778);
    }

    public ContinueClickListener(ImageAdView adView) {
        this.page = adView;
    }



    @Override
    public native void onClick(View view);

}
