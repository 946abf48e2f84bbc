package node;

import android.view.ViewGroup;

import view.node.StyleSet;

/**
 * Layout params made from a node's style: its size and margins.
 */
public class TextResources extends ViewGroup.MarginLayoutParams {

    public TextResources(StyleSet style) {
        super(style.getWidth(), style.getHeight());
        setMargins(style.getMarginLeft(), style.getMarginTop(), style.getMarginRight(), style.getMarginBottom());
    }
}
