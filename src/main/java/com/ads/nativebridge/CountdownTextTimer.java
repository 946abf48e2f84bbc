/*
 * CountDownTimer whose tick and finish handlers are native, holding the CountdownHolder, the
 * TextView to update and the AdSession. The base class sets the timing once start() is called.
 * With 5000 and 1000, onTick runs about once a second with the time left, then onFinish runs once.
 */
package com.ads.nativebridge;

import android.os.CountDownTimer;
import android.support.util._5IWMJ7;
import android.widget.TextView;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

public class CountdownTextTimer extends CountDownTimer {

    public final CountdownHolder holder;
    public final TextView countdownView;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(37);
    }

    public CountdownTextTimer(CountdownHolder holder, long millisInFuture, long countDownInterval,
                       TextView countdownView, AdSession adParams) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        this.countdownView = countdownView;
        this.adParams = adParams;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
