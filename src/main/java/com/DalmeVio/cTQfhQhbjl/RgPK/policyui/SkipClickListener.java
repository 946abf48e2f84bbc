/*
 * Final click handler bound to one PolicyCard; its final native onClick receives the tapped view
 * and reaches that card through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public final class SkipClickListener implements View.OnClickListener {

    public final PolicyCard page;

    static {
        _5IWMJ7.classesInit0(22);
    }

    public SkipClickListener(PolicyCard policyCard) {
        this.page = policyCard;
    }



    @Override
    public final native void onClick(View view);

}
