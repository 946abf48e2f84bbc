/*
 * A character span whose setters store its look and return the span, so calls can be chained.
 * updateDrawState applies the stored values to the TextPaint each time the text is drawn, so a
 * setter takes effect from the next draw.
 */
package com.vivo.mobilead.util.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its text in one colour, outlined when the stroke is on, with a shadow.
 */
public class TextEffectSpan extends CharacterStyle {
    private boolean stroke;
    /**
     * Defaults to 0, which is fully transparent, so without setColor the text draws invisible.
     */
    private int color;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public TextEffectSpan enableStroke(boolean stroke) {
        this.stroke = stroke;
        return this;
    }

    public TextEffectSpan setColor(int color) {
        this.color = color;
        return this;
    }

    public TextEffectSpan setShadow(float radius, float dx, float dy, int shadowColor) {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = shadowColor;
        return this;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        if (stroke) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Stroke width is a twentieth of the text size, but at least 1px: 40px text gets 2px,
            // 12px text gets 1px.
            paint.setStrokeWidth(Math.max(1f, paint.getTextSize() / 20f));
        }
        // A zero radius, the default, removes any shadow layer the paint had.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
