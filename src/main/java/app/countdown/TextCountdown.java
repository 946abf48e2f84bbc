package app.countdown;

import app.ad.AdContext;

import parse.PairParser;

import time.TimeSource;

import android.view.View;

import com.qq.e.comm.plugin.s0.OOO0O0OO_2;

import java.util.Locale;

public class TextCountdown extends CountdownBase {

   public final String label;

   public TextCountdown(OOO0O0OO_2 view, AdContext adContext) {
      super(view);
      this.label = (String) PairParser.parse(adContext).first;
   }

   @Override
   public void onFinish() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      view.oo0o0OO(String.format("", label));
   }

   @Override
   public void onTick() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      view.oOo0O0(String.format(Locale.getDefault(), "", label),
              String.valueOf(getDuration() / 1000), "");
   }

   @Override
   public int getDuration() {
      return TimeSource.totalTime();
   }
 }
