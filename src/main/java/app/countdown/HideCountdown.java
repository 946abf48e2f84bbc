/*
 * Countdown that hides its label when time runs out; its duration is TimeSource.currentTime(), and
 * the first tick makes the label visible and shows that duration in whole seconds.
 */
package app.countdown;

import app.ad.AdContext;

import time.TimeSource;

import android.view.View;

import com.qq.e.comm.plugin.s0.SkipCountdownLabel;

public class HideCountdown extends CountdownBase {
   public HideCountdown(SkipCountdownLabel view, AdContext adContext) {
      super(view);
   }

   @Override
   public void onFinish() {
      view.setVisibility(View.GONE);
   }

   @Override
   public void onTick() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      view.setCountdown("", String.valueOf(getDuration() / 1000), "");
   }

   @Override
   public int getDuration() {
      return TimeSource.currentTime();
   }
}
