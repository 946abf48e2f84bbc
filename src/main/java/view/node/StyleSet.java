/*
 * Holds a node's layout values, filled by RenderViewGroup.dispatchAttribute and read through the
 * getters. Nothing here checks ranges or converts units.
 */
package view.node;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A node's layout style: size, limits, gravity and margins, in pixels. A size is
 * MATCH_PARENT (-1), WRAP_CONTENT (-2) or a length; a limit of 0 or less is unset.
 */
public class StyleSet {
    /**
     * Both sizes start as WRAP_CONTENT, so a node with no width or height attribute wraps its
     * content.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public int gravity = Gravity.NO_GRAVITY;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * True when any of the four limits is above 0. For example, minWidth 0 with maxHeight 200
     * gives true, and all four at 0 gives false.
     */
    public boolean hasSizeLimits() {
        return minWidth > 0 || maxWidth > 0 || minHeight > 0 || maxHeight > 0;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
