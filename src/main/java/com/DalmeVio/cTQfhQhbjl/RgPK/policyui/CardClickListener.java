/*
 * Holds one AdCardView and receives clicks through the native onClick, which can reach the stored
 * card view.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

/**
 * 点击
 */
public class CardClickListener implements View.OnClickListener {

    public final AdCardView cardView;

    static {
        _5IWMJ7.classesInit0(75);
    }

    public CardClickListener(AdCardView adCardView) {
        this.cardView = adCardView;
    }

    @Override
    public native void onClick(View view);
}
