package app.countdown;

import app.ad.AdContext;

import time.TimeSource;

import android.view.View;

import com.qq.e.comm.plugin.s0.OOO0O0OO_2;

public class HideCountdown extends CountdownBase {
   public HideCountdown(OOO0O0OO_2 oOO0O0OO, AdContext adContext) {
      super(oOO0O0OO);
   }

   @Override
   public void onFinish() {
      view.setVisibility(8);
   }

   @Override
   public void onTick() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      view.oOo0O0("", String.valueOf(getDuration() / 1000), "");
   }

   @Override
   public int getDuration() {
      return TimeSource.currentTime();
   }
}
