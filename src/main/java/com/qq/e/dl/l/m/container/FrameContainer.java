/*
 * A FrameLayout whose draw, dispatch, layout and measure passes are bracketed by calls to an
 * optional draw listener. Measure specs, input hooks and background color come from the attached
 * renderer node. Draw wraps the framework pass in the renderer's input handler hooks, and
 * visibility changes are forwarded to the renderer. setRenderer must be called before the first
 * measure pass, because onMeasure and setBackgroundColor use the renderer without a null check.
 */
package com.qq.e.dl.l.m.container;

import view.node.BaseViewNode;

import input.InputListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import layout.DrawListener;
import layout.LayoutMeasurer;

public class FrameContainer extends FrameLayout {
    /**
     * Node that supplies the measurer, the input handler and color handling; it is set through
     * setRenderer and may be null until then.
     */
    protected BaseViewNode renderer;
    private DrawListener drawListener;

    public FrameContainer(Context context) {
        super(context);
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    /**
     * When the framework draws this view, dispatchDraw runs inside super.draw. So the listener
     * sees drawing set back to false before children draw and drawn set to false after them. draw
     * then marks drawn true once its whole pass ends.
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
        // Width and height are read once, before drawing, so afterDraw gets the same size as
        // beforeDraw even if the view resizes meanwhile. Without a handler they are 0 and unused.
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

    public void setRenderer(final BaseViewNode renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null != drawListener) {
            drawListener.beforeLayout();
        }
        super.onLayout(changed, l, t, r, b);
        if (null != drawListener) {
            drawListener.afterLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != drawListener) {
            drawListener.beforeMeasure();
        }
        // The measurer's specs drive a first pass. If getMeasuredSize returns a pair, a second
        // pass with those values replaces the first result. With null, the first result stands.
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

    /**
     * The framework reports visibility changes of this view or an ancestor here; they are passed
     * on only when a renderer is set.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (null != renderer) {
            renderer.notifyLevelChanged(changedView, visibility);
        }
    }

    /**
     * Overrides the view method: the color goes to the renderer through applyIntValue, not to this
     * view's background, so a null renderer throws here.
     */
    public void setBackgroundColor(final int color) {
        renderer.applyIntValue(color);
    }
}
