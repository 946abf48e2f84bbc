/*
 * Click listener bound to one CountdownHolder and one AdSession; the native onClick reads both
 * through these fields, so each instance serves a single session.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

public class ClickHandler2 implements View.OnClickListener {

    public final CountdownHolder dataHolder;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(67);
    }

    public ClickHandler2(CountdownHolder dataHolder, AdSession adParams) {
        this.dataHolder = dataHolder;
        this.adParams = adParams;
    }

    @Override
    public native void onClick(View view);
}
