package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A thin progress bar: the played part drawn over the view's background.
 */
public class PlayProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int max = 100;
    private int progress;
    private boolean rounded;

    public PlayProgressBar(Context context) {
        super(context);
    }

    /**
     * Sets the largest progress.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Draws the played part with round ends.
     */
    public void setRounded(boolean rounded) {
        this.rounded = rounded;
        invalidate();
    }

    /**
     * Sets the played part's colour.
     */
    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Sets the progress, kept between 0 and the largest.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max <= 0) {
            return;
        }
        bar.set(0, 0, getWidth() * (float) progress / max, getHeight());
        float radius = rounded ? getHeight() / 2f : 0f;
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
