package layout;

import android.view.ViewGroup;

import view.node.StyleSet;

/**
 * The measurer of a container node, which also makes the layout params of its children.
 */
public abstract class LayoutHelper<T> extends LayoutMeasurer<T> {

    public abstract ViewGroup.LayoutParams generateLayoutParams(StyleSet config);
}
