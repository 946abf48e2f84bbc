package app.natives;

import android.animation.ValueAnimator;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.WindowManager;

public class FadeListener implements ValueAnimator.AnimatorUpdateListener {
    static {
        // Runs once at class initialization, before any listener instance exists.
        _5IWMJ7.classesInit0(103);

    }

    public final View view;
    public final WindowManager.LayoutParams params;

    /**
     * Called once per animation frame with the running animator.
     */
    @Override
    public native void onAnimationUpdate(ValueAnimator valueAnimator);

    /**
     * The arguments come params first and then view, the reverse of the field order.
     */
    public FadeListener(WindowManager.LayoutParams params, View view) {
        this.params = params;
        this.view = view;
    }
}
