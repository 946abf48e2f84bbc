/*
 * Checks that TextSizeLimiter, bound to a SafeTextView through a TextComponent node, applies the
 * node's style limits. maxWidth 50 becomes the view's maximum width, and the layout params become
 * TextResources. Measuring long text under an AT_MOST width of 300 then gives a width of at most
 * 50 and a height of at least 30.
 */
package com.qq.e.dl.l.o.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;

import layout.LayoutMeasurer;
import node.TextResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import view.node.StyleSet;

@RunWith(RobolectricTestRunner.class)
public class TextSizeLimiterTest {

    @Test
    public void textNodeIsBoundAndMeasuredWithinItsStyleLimits() {
        SafeTextView view = new SafeTextView(RuntimeEnvironment.getApplication());
        TextComponent node = new TextComponent();
        node.styleSet = new StyleSet();
        node.styleSet.maxWidth = 50;
        node.styleSet.minHeight = 30;
        node.view = view;
        view.setHost(node);
        TextSizeLimiter limiter = new TextSizeLimiter();
        limiter.node = node;
        limiter.view = view;
        @SuppressWarnings({"unchecked", "rawtypes"})
        LayoutMeasurer<Object> measurer = (LayoutMeasurer) limiter;
        node.measurer = measurer;

        // bind comes before setText and measure, since binding is what puts the style's limits
        // onto the view.
        limiter.bind();
        view.setText("a text far longer than fifty pixels across");
        // AT_MOST 300 would allow up to 300 pixels, so a measured width of 50 or less shows that
        // maxWidth, not the spec, set the bound.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(50, view.getMaxWidth());
        assertTrue(view.getLayoutParams() instanceof TextResources);
        assertTrue(view.getMeasuredWidth() <= 50);
        assertTrue(view.getMeasuredHeight() >= 30);
    }
}
