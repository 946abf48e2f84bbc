/*
 * Each star is drawn first in grey, then drawn again in orange, clipped to the part of it the
 * rating covers. Every star is 10 dp wide with 2 dp gaps. The view ignores its parent's measure
 * specs.
 */
package com.vivo.ad.ending;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.vivo.mobilead.util.DensityUtils;

/**
 * Five stars, filled as far as the rating (0 to 5) goes.
 */
public class StarRatingView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int starSize;
    private final int gap;
    private float rating;

    public StarRatingView(Context context) {
        super(context);
        starSize = DensityUtils.dip2px(context, 10f);
        gap = DensityUtils.dip2px(context, 2f);
    }

    public void setRating(float rating) {
        // Out-of-range values are clamped: 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, starSize is 20 and gap is 4, so the width is 5*20 + 4*4 = 116 and the
        // height is 20.
        setMeasuredDimension(STARS * starSize + (STARS - 1) * gap, starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            float left = i * (starSize + gap);
            // For a rating of 3.5, the fourth star (i=3) gets 0.5 and the fifth gets 0, so it
            // stays grey.
            float filled = Math.max(0f, Math.min(1f, rating - i));
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star(left), paint);
            if (filled > 0f) {
                // save and restore keep each star's clip from carrying over to the next star.
                canvas.save();
                canvas.clipRect(left, 0, left + starSize * filled, starSize);
                paint.setColor(Color.rgb(255, 170, 0));
                canvas.drawPath(star(left), paint);
                canvas.restore();
            }
        }
    }

    private Path star(float left) {
        Path path = new Path();
        float r = starSize / 2f;
        float cx = left + r;
        for (int i = 0; i < 10; i++) {
            // Ten points, 36 degrees apart, start at the top (-90 degrees) and alternate between
            // the outer radius and an inner radius of 0.4 times it. Centring at y = r puts each
            // star in the top row of the view.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
