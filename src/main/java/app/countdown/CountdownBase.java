/*
 * Drives a countdown label from elapsed milliseconds: each update either finishes once the
 * subclass duration is reached, shows the first tick, or refreshes the seconds, and finished
 * ensures onFinish runs once.
 */
package app.countdown;

import com.qq.e.comm.plugin.s0.SkipCountdownLabel;

public abstract  class CountdownBase {

   public final SkipCountdownLabel view;

   public boolean tickStarted;
   public boolean finished;

   public CountdownBase(SkipCountdownLabel view) {
      this.view = view;
   }

   public abstract void onFinish();

   public abstract void onTick();

   public void update(long currentTime) {
      if (!finished && view != null) {
         if (getDuration() - currentTime <= 0L) {
            finished = true;
            onFinish();
         } else if (tickStarted) {
            view.setSeconds(String.valueOf(getRemainingSeconds(currentTime)));
         } else {
            tickStarted = true;
            onTick();
         }
      }
   }

   public int getRemainingSeconds(long currentTime) {
      // Rounds to the nearest second: duration 3000 and elapsed 1400 give 2100 / 1000 = 2; a
      // result of 0 is shown as 1.
      int durationInSeconds = (int) (getDuration() - currentTime + 500L) / 1000;
      return durationInSeconds == 0 ? 1 : durationInSeconds;
   }

   public abstract int getDuration();

   public boolean isFinished() {
      return finished;
   }
}
