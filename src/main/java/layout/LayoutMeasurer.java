package layout;

import android.util.Pair;
import android.view.View;
import android.view.View.MeasureSpec;

import view.node.BaseViewNode;
import view.node.StyleSet;

/**
 * Measures and lays out a node's view by the node's style: a fixed size is exact, MATCH_PARENT
 * takes the room offered, WRAP_CONTENT at most that room, and a maximum size caps each.
 */
public class LayoutMeasurer<T> {
    public BaseViewNode node;
    public T view;

    public int getMeasuredWidth() {
        return node.getView().getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return node.getView().getMeasuredHeight();
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        node.getView().measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void layout(int left, int top, int right, int bottom) {
        node.getView().layout(left, top, right, bottom);
    }

    public void requestLayout() {
        View view = node.getView();
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * The specs for the view's first measure pass.
     */
    public Pair<Integer, Integer> getMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        StyleSet style = node.getStyleSet();
        return new Pair<>(spec(style.getWidth(), style.getMaxWidth(), widthMeasureSpec),
                spec(style.getHeight(), style.getMaxHeight(), heightMeasureSpec));
    }

    /**
     * Exact specs that raise the measured size to the style's minimum, or null when the first
     * pass already meets it.
     */
    public Pair<Integer, Integer> getMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        StyleSet style = node.getStyleSet();
        View view = node.getView();
        int width = Math.max(view.getMeasuredWidth(), style.getMinWidth());
        int height = Math.max(view.getMeasuredHeight(), style.getMinHeight());
        if (width == view.getMeasuredWidth() && height == view.getMeasuredHeight()) {
            return null;
        }
        return new Pair<>(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private static int spec(int size, int max, int parentSpec) {
        int room = MeasureSpec.getSize(parentSpec);
        boolean bounded = MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED;
        if (max > 0) {
            room = bounded ? Math.min(room, max) : max;
            bounded = true;
        }
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(max > 0 ? Math.min(size, max) : size, MeasureSpec.EXACTLY);
        }
        if (!bounded) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(room, size == -1 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
}
