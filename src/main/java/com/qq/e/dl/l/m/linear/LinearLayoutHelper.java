/*
 * Layout helper for linear containers: it builds LinearLayout params from a style set and holds
 * the reverse-order flag that LinearContainer reads during layout.
 */
package com.qq.e.dl.l.m.linear;

import view.node.StyleSet;
import node.TextResources;

import android.widget.LinearLayout;

import layout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper<LinearContainer> {

    /**
     * Read by LinearContainer.getChildAt while laying out; false keeps normal child order.
     */
    public boolean reverseOrder;

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(final StyleSet config) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new TextResources(config));
        params.gravity = config.getGravity();
        return params;
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }
}
