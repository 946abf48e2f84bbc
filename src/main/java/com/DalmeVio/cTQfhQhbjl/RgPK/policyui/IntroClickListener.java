/*
 * Click handler holding one IntroPage; the native onClick receives the tapped view and can reach
 * that page through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class IntroClickListener implements View.OnClickListener {

    public final IntroPage page;

    static {
        _5IWMJ7.classesInit0(426);
    }

    public IntroClickListener(IntroPage page) {
        this.page = page;
    }



    @Override
    public native void onClick(View view);

}
