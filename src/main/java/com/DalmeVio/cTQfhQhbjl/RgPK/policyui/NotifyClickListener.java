/*
 * Final click listener tied to one IntroPage; each click on the view it is set on goes to the
 * native onClick.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public final class NotifyClickListener implements View.OnClickListener {
    public final IntroPage page;

    static {
        _5IWMJ7.classesInit0(424);
    }

    public NotifyClickListener(IntroPage introPage) {
        this.page = introPage;
    }

    @Override
    public final native void onClick(View view);
}
