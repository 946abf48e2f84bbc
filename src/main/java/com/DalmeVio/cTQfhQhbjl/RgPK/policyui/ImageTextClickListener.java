/*
 * Click handler holding one ImageTextAdView; the native onClick gets the tapped view and that page
 * through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class ImageTextClickListener implements View.OnClickListener {

    public final ImageTextAdView page;

    static {
        _5IWMJ7.classesInit0(448);
    }

    public ImageTextClickListener(ImageTextAdView adView) {
        this.page = adView;
    }



    @Override
    public native void onClick(View view);

}
