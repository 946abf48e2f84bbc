/*
 * Builds a two-layer card: a left and a right frame, each holding a stretched background bitmap
 * scaled by one factor, with supplied content placed in the right frame. startShake animates both
 * frames at once from 0 to opposite end values (5 and -5) over duration milliseconds, and only the
 * right animator carries the external listener. stopShake cancels both animators, and disabling
 * animation sets duration to 0 so a shake jumps straight to its end values.
 */
package com.vivo.mobilead.unified.base.view.videocard.shake;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.BitmapLoader;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ShakeView extends AnimatedBaseView {
    /**
     * Animation length in milliseconds; setAnimationEnable(false) sets it to 0.
     */
    private int duration = 200;
    private float scale;
    private FrameLayout leftFrame;
    private FrameLayout rightFrame;

    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;

    public ShakeView(Context context, float scalePercent) {
        this(context, null);
        // scale must be set before initViews, because every size there is multiplied by it; with 0
        // the frames would have no size.
        this.scale = scalePercent;
        initViews();
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 缩放bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scalePercent) {
        Matrix matrix = new Matrix();
        matrix.postScale(scalePercent, scalePercent);
        // Filtering is on, and the result is a new bitmap scaled by the same factor on both axes.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void initViews() {
        // Sizes are in dp scaled by scale, e.g. scale 0.5 gives 12 dp padding and a 134 by 239.65
        // dp background.
        final int padding = DensityUtils.dip2px(getContext(), 24 * scale);
        final int bgWidth = DensityUtils.dip2px(getContext(), 268 * scale);
        final int bgHeight = DensityUtils.dip2px(getContext(), 479.3f * scale);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(bgWidth, bgHeight);

        //init left
        leftFrame = new FrameLayout(getContext());
        Bitmap leftBg = scaleBitmap(BitmapLoader.loadBitmap(getContext(), ByteXorDecoder.decode(new byte[]{}, 236)), scale);
        ImageView leftImg = new ImageView(getContext());
        // FIT_XY stretches the scaled bitmap to exactly bgWidth by bgHeight, whatever its own
        // size.
        leftImg.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImg.setImageBitmap(leftBg);
        leftFrame.addView(leftImg);
        leftImg.setLayoutParams(lParams);
        leftFrame.setPadding(padding, padding, padding, padding);
        // The left frame is added first and the right frame after it, so the right one draws on
        // top.
        addView(leftFrame);

        //init right
        Bitmap leftBg2 = scaleBitmap(BitmapLoader.loadBitmap(getContext(), ByteStringDecoder.decode(new byte[]{}, 229)), scale);
        FrameLayout.LayoutParams lParams2 = new FrameLayout.LayoutParams(bgWidth, bgHeight);
        rightFrame = new FrameLayout(getContext());
        ImageView rightImg = new ImageView(getContext());
        rightImg.setScaleType(ImageView.ScaleType.FIT_XY);
        rightImg.setImageBitmap(leftBg2);
        rightFrame.addView(rightImg);
        rightImg.setLayoutParams(lParams2);
        rightFrame.setPadding(padding, padding, padding, padding);
        addView(rightFrame);
    }


    @Override
    public void addContentView(View view) {
        if (rightFrame != null && view != null) {
            // The content is padded 35.6 dp times scale at top and bottom inside the right frame;
            // a null view or a missing right frame is ignored.
            final int topMargin = DensityUtils.dip2px(getContext(), 35.6f * scale);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(view);
            frameLayout.setPadding(0, topMargin, 0, topMargin);
            rightFrame.addView(frameLayout);
        }
    }

    @Override
    public void stopShake() {
        if (rightAnimator != null) {
            // cancel notifies the right animator's listeners before the listener is removed, so
            // the external listener still sees the cancel.
            rightAnimator.cancel();
            rightAnimator.removeListener(animatorListener);
        }
        if (leftAnimator != null) {
            leftAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            duration = 0;
            // With duration 0, this shake lands on its end values at once.
            startShake();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    @Override
    public void startShake() {
        // A shake already running is not restarted.
        if (null != rightAnimator && rightAnimator.isStarted()) {
            return;
        }

        // A left frame rotation of exactly 5 or -5 is treated as already shaken, and no new shake
        // starts.
        if (leftFrame == null || leftFrame.getRotation() == 5f || leftFrame.getRotation() == -5f) {
            return;
        }
        rightFrame.setLayerType(LAYER_TYPE_HARDWARE, new Paint());

        rightAnimator = ObjectAnimator.ofFloat(rightFrame, ByteStringDecoder.decode(new byte[]{}, 31), 0f, 5f);
        rightAnimator.setDuration(duration);
        // Only the right animator gets the listener, so callbacks follow the right frame's
        // animation.
        rightAnimator.addListener(animatorListener);

        leftFrame.setLayerType(LAYER_TYPE_HARDWARE, new Paint());
        leftAnimator = ObjectAnimator.ofFloat(leftFrame, ByteXorDecoder.decode(new byte[]{}, 191), 0f, -5f);
        leftAnimator.setDuration(duration);
        // The right animator starts first, then the left, so both run with the same duration.
        rightAnimator.start();
        leftAnimator.start();
    }
}
