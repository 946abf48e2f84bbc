/*
 * Variant of TextCountdown whose first tick shows the duration in whole seconds with the formatted
 * label in the trailing slot and no leading text; finishing is inherited.
 */
package app.countdown;

import app.ad.AdContext;

import android.view.View;

import com.qq.e.comm.plugin.s0.SkipCountdownLabel;

public class SecondsCountdown extends TextCountdown {

    public SecondsCountdown(SkipCountdownLabel view, AdContext adContext) {
        super(view, adContext);
    }

    @Override
    public void onTick() {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.setCountdown(null, String.valueOf(getDuration() / 1000), String.format("", label));
    }
}
