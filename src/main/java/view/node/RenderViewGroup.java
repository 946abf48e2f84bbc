package view.node;

import attrs.AttrSource;

/**
 * A node's layout settings: the room that its parent offers, which resolves percentages, and the
 * layout attributes, which go into the node's style.
 */
public class RenderViewGroup {
    private final StyleSet style;
    private int maxWidth;
    private int maxHeight;

    public RenderViewGroup(StyleSet style) {
        this.style = style;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Applies a layout attribute to the style; the ids are the style's own names.
     *
     * @return false for an id that is no layout attribute
     */
    public boolean dispatchAttribute(String propId, AttrSource value) {
        switch (propId) {
            case "width":
                style.width = size(value);
                return true;
            case "height":
                style.height = size(value);
                return true;
            case "minWidth":
                style.minWidth = value.getDimension().resolve(maxWidth, maxHeight);
                return true;
            case "maxWidth":
                style.maxWidth = value.getDimension().resolve(maxWidth, maxHeight);
                return true;
            case "minHeight":
                style.minHeight = value.getDimension().resolve(maxWidth, maxHeight);
                return true;
            case "maxHeight":
                style.maxHeight = value.getDimension().resolve(maxWidth, maxHeight);
                return true;
            case "gravity":
                style.gravity = value.getInt();
                return true;
            case "margin":
                int margin = value.getDimension().resolve(maxWidth, maxHeight);
                style.marginLeft = margin;
                style.marginTop = margin;
                style.marginRight = margin;
                style.marginBottom = margin;
                return true;
            default:
                return false;
        }
    }

    private int size(AttrSource value) {
        String text = value.toString();
        if ("match".equals(text)) {
            return -1;
        }
        if ("wrap".equals(text)) {
            return -2;
        }
        return value.getDimension().resolve(maxWidth, maxHeight);
    }
}
