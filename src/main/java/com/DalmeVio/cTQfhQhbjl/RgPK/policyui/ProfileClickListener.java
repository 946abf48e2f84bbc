/*
 * Click handler bound to one ImageAdView; the native onClick receives the tapped view and can
 * reach that view through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class ProfileClickListener implements View.OnClickListener {

    public final ImageAdView page;

    static {
        _5IWMJ7.classesInit0(91);
    }

    public ProfileClickListener(ImageAdView page) {
        this.page = page;
    }



    @Override
    public native void onClick(View view);

}
