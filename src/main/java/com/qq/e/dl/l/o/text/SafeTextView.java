/*
 * TextView that hands layout, drawing hooks, visibility and background color to a host node. It
 * tolerates index errors from text and typeface updates. When setText throws
 * IndexOutOfBoundsException, the text is retried through fixSpans with spaces around
 * metric-affecting spans. setHost must be called before measuring or setting a background color,
 * since both use the host without a null check.
 */
package com.qq.e.dl.l.o.text;

import view.node.BaseViewNode;

import input.InputListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import layout.LayoutMeasurer;

class SafeTextView extends TextView {

    private BaseViewNode host;

    public SafeTextView(Context context) {
        super(context);
        // Turns on anti-aliasing and drops the extra top and bottom font padding.
        this.getPaint().setAntiAlias(true);
        this.setIncludeFontPadding(false);
    }

    /**
     * Copies styled text and inserts a space before and after each metric-affecting span unless a
     * space is already there; at the very start or end of the text a space is always added.
     * Positions are read from the builder after each insert, so each lookup sees the shift from
     * earlier inserts. Text that is not Spanned is left unset.
     */
    private void fixSpans(CharSequence text, BufferType type) {
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned sp = (Spanned) text;
        SpannableStringBuilder builder = new SpannableStringBuilder(sp);
        MetricAffectingSpan[] spans = sp.getSpans(0, sp.length(), MetricAffectingSpan.class);
        if (spans != null && spans.length > 0) {
            for (MetricAffectingSpan span : spans) {
                int start = builder.getSpanStart(span);
                if (needsSpace(builder, start - 1)) {
                    builder.insert(start, " ");
                }
                int end = builder.getSpanEnd(span);
                if (needsSpace(builder, end)) {
                    builder.insert(end, " ");
                }
            }
        }
        super.setText(builder, type);
    }

    /**
     * True for an index outside the text or a non-space character, so a span at index 0 checks -1
     * and gets a leading space.
     */
    private boolean needsSpace(CharSequence text, int end) {
        return end < 0 || end >= text.length() || text.charAt(end) != ' ';
    }

    public void setHost(BaseViewNode host) {
        this.host = host;
    }

    /**
     * Wraps the full draw, background included, in the host listener's beforeDraw and afterDraw,
     * reading the size once.
     */
    @Override
    public void draw(Canvas canvas) {
        InputListener listener = host == null ? null : host.getInputHandler();
        int width = 0;
        int height = 0;
        if (listener != null) {
            width = this.getWidth();
            height = this.getHeight();
            listener.beforeDraw(canvas, width, height);
        }
        super.draw(canvas);
        if (listener != null) {
            listener.afterDraw(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same measurer flow as the image view: the specs may be rewritten, and a
        // returned size pair replaces the measured dimensions.
        LayoutMeasurer<Object> measurer = host.getMeasurer();
        Pair<Integer, Integer> specPair = measurer.getMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specPair.first, specPair.second);
        Pair<Integer, Integer> sizePair = measurer.getMeasuredSize(widthMeasureSpec, heightMeasureSpec);
        if (sizePair != null) {
            super.setMeasuredDimension(MeasureSpec.getSize(sizePair.first), MeasureSpec.getSize(sizePair.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (host != null) {
            host.notifyLevelChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The background color goes to the host node rather than to this view.
        host.applyIntValue(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            // Retries with space-padded spans; the retry calls super directly, outside this catch.
            fixSpans(text, type);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        try {
            super.setTypeface(tf);
        } catch (IndexOutOfBoundsException e) {
            // 设置字体时的越界异常直接忽略
        }
    }
}
