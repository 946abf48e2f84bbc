/*
 * Countdown that stays visible after finishing and replaces the countdown with formatted label
 * text. The label is the first element parsed from the ad context, and the duration is
 * TimeSource.totalTime().
 */
package app.countdown;

import app.ad.AdContext;

import parse.PairParser;

import time.TimeSource;

import android.view.View;

import com.qq.e.comm.plugin.s0.SkipCountdownLabel;

import java.util.Locale;

public class TextCountdown extends CountdownBase {

   public final String label;

   public TextCountdown(SkipCountdownLabel view, AdContext adContext) {
      super(view);
      this.label = PairParser.parse(adContext).first;
   }

   @Override
   public void onFinish() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      view.setText(String.format("", label));
   }

   @Override
   public void onTick() {
      if (view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }
      // Seconds truncate: a 5999 ms duration shows 5.
      view.setCountdown(String.format(Locale.getDefault(), "", label),
              String.valueOf(getDuration() / 1000), "");
   }

   @Override
   public int getDuration() {
      return TimeSource.totalTime();
   }
 }
