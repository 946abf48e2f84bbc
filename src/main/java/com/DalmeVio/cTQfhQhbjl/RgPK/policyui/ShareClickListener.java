/*
 * Click listener tied to one IntroPage; each click on the view it is attached to reaches the
 * native onClick.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {

    public final IntroPage page;

    static {
        _5IWMJ7.classesInit0(725);
    }

    public ShareClickListener(IntroPage introPage) {
        this.page = introPage;
    }

    @Override
    public native void onClick(View view);
}
