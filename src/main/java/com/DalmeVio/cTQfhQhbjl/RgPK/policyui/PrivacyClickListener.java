/*
 * Click handler bound to one PolicyCard; the native onClick gets the tapped view and reaches that
 * card through page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {

    public final PolicyCard page;

    static {
        _5IWMJ7.classesInit0(104);
    }

    public PrivacyClickListener(PolicyCard policyCard) {
        this.page = policyCard;
    }



    @Override
    public native void onClick(View view);

}
