/*
 * Click listener bound to one PolicyCard; each click on its view goes to the native onClick, which
 * can reach the stored card.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class PolicyCardClickHandler implements View.OnClickListener {

    public final PolicyCard card;

    static {
        _5IWMJ7.classesInit0(809);
    }

    public PolicyCardClickHandler(PolicyCard nativeCard) {
        this.card = nativeCard;
    }

    @Override
    public native void onClick(View view);
}
