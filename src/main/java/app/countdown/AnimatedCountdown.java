/*
 * Extends HideCountdown with an icon, a colored suffix and a one-time width reveal animation for
 * the countdown label. update shows whole seconds itself while TimeSource.currentTime() is below
 * totalTime() and the elapsed time is within one second of currentTime(); otherwise the base flow
 * runs. The shortMode flag set there switches getDuration between totalTime() and currentTime().
 * Whichever of onFinish or showText runs first starts animateWidth, guarded by firstShow.
 */
package app.countdown;

import app.ad.AdContext;

import app.util2.DensityUtil2;
import app.util2.ResourceLoader;

import res.TextKeys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.plugin.s0.CountdownTextView;
import com.qq.e.comm.plugin.s0.SkipCountdownLabel;

import java.util.Locale;

import text.AdTextUtil;

import time.TimeSource;

public class AnimatedCountdown extends HideCountdown {

    /**
     * Comes from AdTextUtil.getSuffix; its tail is colored in showText.
     */
    public final String suffix;
    /**
     * Cleared on first display so animateWidth runs at most once per instance.
     */
    public boolean firstShow = true;
    public boolean shortMode = false;

    public AnimatedCountdown(SkipCountdownLabel view, AdContext context) {
        super(view, context);
        this.suffix = AdTextUtil.getSuffix(context);
    }

    @Override
    public void onFinish() {
        if (view.getIconView() == null) {
            view.setIcon(ResourceLoader.decodeBitmap(TextKeys.COUNTDOWN));
        }
        view.setText(String.format(Locale.getDefault(), "", suffix));

        if (firstShow) {
            firstShow = false;
            animateWidth();
        }
    }

    @Override
    public void update(long currentTime) {
        if (TimeSource.currentTime() < TimeSource.totalTime()) {
            // Example: currentTime() 5000 and elapsed 4500 give 500 < 1000, so shortMode is set
            // and durations come from totalTime().
            shortMode = (TimeSource.currentTime() - currentTime) < 1000L;
            if (shortMode) {
                int remaining = getRemainingSeconds(currentTime);
                // With shortMode set, getRemainingSeconds counts toward totalTime(); a negative
                // result falls through to the base update.
                if (remaining > 0) {
                    // Setting tickStarted keeps the base update from calling onTick later; it
                    // refreshes the seconds instead.
                    tickStarted = true;
                    showText(remaining);
                    return;
                }
            }
        }
        super.update(currentTime);
    }

    @Override
    public int getDuration() {
        return shortMode ? TimeSource.totalTime() : TimeSource.currentTime();
    }

    public final void showText(int seconds) {
        if (view.getIconView() == null) {
            view.setIcon(ResourceLoader.decodeBitmap(TextKeys.COUNTDOWN));
        }
        SpannableString text = new SpannableString(String.format(Locale.getDefault(), "", suffix));
        // Colors from one character before the suffix to the end of the text; 33 is
        // SPAN_EXCLUSIVE_INCLUSIVE.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBE00")), text.length() - suffix.length() - 1, text.length(), 33);
        view.setCountdown("", String.valueOf(seconds), text);

        if (firstShow) {
            firstShow = false;
            animateWidth();
        }
    }

    public final void animateWidth() {
        final CountdownTextView parent = view.getTextView();
        if (parent == null) {
            return;
        }

        view.setVisibility(View.INVISIBLE);
        // post runs after layout, so parent.getWidth() and the icon's measured width hold real
        // values.
        parent.post(new Runnable() {
            @Override
            public void run() {
                int iconWidth = view.getIconView() == null ? 0 : view.getIconView().getMeasuredWidth();
                // Example: icon 40, text 100, paddings 8 and 8, and 4dp at density 2 as 8, give
                // 164.
                int targetWidth = iconWidth + parent.getWidth()
                    + view.getPaddingLeft() + view.getPaddingRight()
                    + DensityUtil2.dpToPx(view.getContext(), 4);

                ObjectAnimator animator = ObjectAnimator.ofInt(view, "width",
                    DensityUtil2.dpToPx(view.getContext(), 20), targetWidth).setDuration(400L);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedValue() instanceof Integer && view != null) {
                            // Alpha follows width: at 82 of 164 px the label is half opaque.
                            view.setAlpha((float) ((Integer) animation.getAnimatedValue()) / (float) targetWidth);
                        }
                    }
                });

                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // WRAP_CONTENT lets later text changes resize the label instead of keeping
                        // the animated width.
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.setVisibility(View.VISIBLE);
                    }
                });

                animator.start();
            }
        });
    }
}
