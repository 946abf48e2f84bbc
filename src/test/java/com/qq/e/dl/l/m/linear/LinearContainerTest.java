/*
 * Checks that LinearLayoutHelper with reverseOrder set lays a LinearContainer's children out from
 * the end. With two 30-wide children in a 100×40 container, the second child added sits at left 0
 * and the first at left 30. The node, container and helper are wired to each other by hand. The
 * child params come from generateLayoutParams, which also carries the style's gravity.
 */
package com.qq.e.dl.l.m.linear;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import com.qq.e.dl.l.m.container.FrameContainerImpl;
import layout.LayoutMeasurer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import view.node.StyleSet;

@RunWith(RobolectricTestRunner.class)
public class LinearContainerTest {

    @Test
    public void reversedContainerLaysItsChildrenOutFromTheEnd() {
        LinearContainer container = new LinearContainer(RuntimeEnvironment.getApplication());
        FrameContainerImpl node = new FrameContainerImpl();
        node.styleSet = new StyleSet();
        node.view = container;
        container.setRenderer(node);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.node = node;
        helper.view = container;
        helper.reverseOrder = true;
        @SuppressWarnings({"unchecked", "rawtypes"})
        LayoutMeasurer<Object> measurer = (LayoutMeasurer) helper;
        node.measurer = measurer;
        StyleSet childStyle = new StyleSet();
        childStyle.width = 30;
        childStyle.height = 10;
        // BOTTOM is checked afterwards to show that the style's gravity reaches
        // LinearLayout.LayoutParams.
        childStyle.gravity = Gravity.BOTTOM;
        View first = new View(container.getContext());
        View second = new View(container.getContext());
        container.addView(first, helper.generateLayoutParams(childStyle));
        container.addView(second, helper.generateLayoutParams(childStyle));

        container.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        // Positions can only be read after measure and then layout, in that order.
        container.layout(0, 0, 100, 40);

        assertEquals(Gravity.BOTTOM, ((LinearLayout.LayoutParams) first.getLayoutParams()).gravity);
        // Reversed, the later child takes the first slot, 0 to 30, and the first child takes the
        // next, 30 to 60.
        assertEquals(0, second.getLeft());
        assertEquals(30, first.getLeft());
    }
}
