/*
 * A LinearLayout that reports draw, layout and measure phases to an optional draw listener and
 * takes its measure specs, input hooks and background color from a renderer node. During onLayout
 * it can hand out children in reverse order, as decided by the LinearLayoutHelper that the
 * renderer returns as its measurer. The renderer must be set before measuring or laying out,
 * because those paths use it without a null check.
 */
package com.qq.e.dl.l.m.linear;

import view.node.BaseViewNode;

import input.InputListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import layout.DrawListener;
import layout.LayoutMeasurer;

class LinearContainer extends LinearLayout {
    protected BaseViewNode renderer;
    private DrawListener drawListener;
    /**
     * True only while super.onLayout runs, so reversed child order applies to layout and not to
     * measuring or any other caller of getChildAt.
     */
    private boolean layingOut;

    public LinearContainer(Context context) {
        super(context);
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    /**
     * Called inside super.draw: drawing is set to false before children draw and drawn to false
     * after them, and draw marks drawn true at its end.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (null != drawListener) {
            drawListener.setDrawing(false);
        }
        super.dispatchDraw(canvas);
        if (null != drawListener) {
            drawListener.setDrawn(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (null != drawListener) {
            drawListener.setDrawing(true);
        }
        // Size is captured before drawing so both input hooks get the same width and height.
        // Without a handler both stay 0.
        final InputListener listener = null == renderer ? null : renderer.getInputHandler();
        final int width;
        final int height;
        if (null != listener) {
            width = getWidth();
            height = getHeight();
            listener.beforeDraw(canvas, width, height);
        } else {
            width = 0;
            height = 0;
        }
        super.draw(canvas);
        if (null != listener) {
            listener.afterDraw(canvas, width, height);
        }
        if (null != drawListener) {
            drawListener.setDrawn(true);
        }
    }

    // While laying out, children are handed out in reverse order if the helper asks for it.
    @Override
    public View getChildAt(int index) {
        // Assumes the renderer's measurer is a LinearLayoutHelper; any other type throws
        // ClassCastException. With 3 children and reversal on, index 0 returns child 2, index 1
        // returns child 1 and index 2 returns child 0.
        if (layingOut && ((LinearLayoutHelper) (Object) renderer.getMeasurer()).isReverseOrder()) {
            return super.getChildAt(getChildCount() - index - 1);
        }
        return super.getChildAt(index);
    }

    public void setRenderer(final BaseViewNode renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null != drawListener) {
            drawListener.beforeLayout();
        }
        // Set only around super.onLayout, so the getChildAt override takes effect only while
        // children are positioned.
        layingOut = true;
        super.onLayout(changed, l, t, r, b);
        layingOut = false;
        if (null != drawListener) {
            drawListener.afterLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != drawListener) {
            drawListener.beforeMeasure();
        }
        // First pass uses the measurer's specs. A non-null getMeasuredSize pair triggers a second
        // pass that replaces the first result.
        final LayoutMeasurer<Object> measurer = renderer.getMeasurer();
        final Pair<Integer, Integer> size = measurer.getMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size.first, size.second);
        final Pair<Integer, Integer> maximum = measurer.getMeasuredSize(widthMeasureSpec, heightMeasureSpec);
        if (null != maximum) {
            super.onMeasure(maximum.first, maximum.second);
        }
        if (null != drawListener) {
            drawListener.afterMeasure();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (null != renderer) {
            renderer.notifyLevelChanged(changedView, visibility);
        }
    }

    /**
     * Sends the color to the renderer instead of this view's background; a null renderer throws.
     */
    public void setBackgroundColor(final int color) {
        renderer.applyIntValue(color);
    }
}
