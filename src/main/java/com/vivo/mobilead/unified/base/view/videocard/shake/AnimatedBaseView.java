package com.vivo.mobilead.unified.base.view.videocard.shake;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that plays an animation over the content put into it; a subclass draws and moves it.
 */
public abstract class AnimatedBaseView extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    protected boolean animationEnable = true;

    public AnimatedBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void addContentView(View view);

    public abstract void startShake();

    public abstract void stopShake();

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }
}
