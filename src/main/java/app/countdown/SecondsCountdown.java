package app.countdown;

import app.ad.AdContext;

import android.view.View;

import com.qq.e.comm.plugin.s0.OOO0O0OO_2;

public class SecondsCountdown extends TextCountdown {

    public SecondsCountdown(OOO0O0OO_2 view, AdContext adContext) {
        super(view, adContext);
    }

    @Override
    public void onTick() {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.oOo0O0(null, String.valueOf(getDuration() / 1000), String.format("", label));
    }
}
