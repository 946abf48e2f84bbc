package layout;

import android.view.View;

import node.TextResources;

/**
 * The measurer of a leaf node, which binds the node's style to its view.
 */
public class ViewBinder<V extends View> extends LayoutMeasurer<V> {

    /**
     * Gives the view layout params made from the node's style.
     */
    public void bind() {
        view.setLayoutParams(new TextResources(node.getStyleSet()));
    }
}
