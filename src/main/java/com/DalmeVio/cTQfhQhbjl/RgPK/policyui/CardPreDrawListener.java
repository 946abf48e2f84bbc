/*
 * Pre-draw hook that pairs one PolicyCard with one AdImage. The native onPreDraw runs before each
 * frame of the observed view tree, and it returns true to let that frame draw or false to cancel
 * it.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.ViewTreeObserver;

import com.media.AdImage;

public class CardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PolicyCard card;
    public final AdImage adImage;

    static {
        _5IWMJ7.classesInit0(565);
    }

    public CardPreDrawListener(PolicyCard policyCard, AdImage adImage) {
        this.card = policyCard;
        this.adImage = adImage;
    }

    @Override
    public native boolean onPreDraw();
}
