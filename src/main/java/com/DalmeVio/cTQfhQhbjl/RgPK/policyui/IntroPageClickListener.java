/*
 * Final click handler bound to one IntroPage; its final native onClick gets the tapped view and
 * that page through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public final class IntroPageClickListener implements View.OnClickListener {

    public final IntroPage page;

    static {
        _5IWMJ7.classesInit0(676);
    }

    public IntroPageClickListener(IntroPage introPage) {
        this.page = introPage;
    }



    @Override
    public final native void onClick(View view);
}
