/*
 * One animation keyframe: a start and end value over a frame span, plus an optional interpolator.
 * Progress bounds are the frame span scaled into the composition's 0-to-1 timeline. They are
 * computed lazily and cached, with sentinel values marking "not yet computed". A value-only
 * constructor makes a static keyframe that covers the whole timeline.
 */
package com.vivo.mobilead.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

import app.codec.ByteStringDecoder;

public class Keyframe<T> {
    private final LottieComposition composition;

    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;

    public PointF startPoint;
    public PointF endPoint;

    public final float startFrame;
    public Float endFrame;
    private float endProgress;
    private float startProgress;
    private int endValueInt;
    private int startValueInt;
    private float endValueFloat;
    private float startValueFloat;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        // Float.MIN_VALUE, and the odd float and int constants below, serve as "not computed yet"
        // markers for the lazy getters.
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: no composition, so progress is always 0 to 1, and start equals end.
     */
    public Keyframe(T value) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isInRange(float progress) {
        // Half-open range: the end progress itself belongs to the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition start 0, duration 100, startFrame 25 gives 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A missing endFrame means the keyframe runs to the end of the timeline.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Built from the cached start plus the span, so with startFrame 25, endFrame 75
                // and duration 100 the result is 0.25 + 0.5 = 0.75.
                float startProgress = getStartProgress();
                float endProgressFromStartProgress =
                        (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = startProgress + endProgressFromStartProgress;
            }
        }
        return endProgress;
    }

    public boolean hasNoInterpolator() {
        return interpolator == null;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3987645.8f) {
            // Unboxing cast: throws ClassCastException if T is not Float and NullPointerException
            // if the value is null.
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            // Same unboxing rule for Integer; the first successful read is cached.
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override public String toString() {
        return ByteStringDecoder.decode(new byte[]{
        },31) + startValue + ByteStringDecoder.decode(new byte[]{
        },206) + endValue +
                ByteStringDecoder.decode(new byte[]{
                },153) +
                startFrame + ByteStringDecoder.decode(new byte[]{
        },193) + endFrame + ByteStringDecoder.decode(new byte[]{
        },12) + interpolator +'}';
    }
}
