/*
 * Holds one PolicyCard and receives each click on the view it is registered with through the
 * native onClick.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class PolicyCardClickListener implements View.OnClickListener {
    public final PolicyCard card;

    static {
        _5IWMJ7.classesInit0(516);
    }

    public PolicyCardClickListener(PolicyCard policyCard) {
        this.card = policyCard;
    }

    @Override
    public native void onClick(android.view.View view);
}
