package input;

import android.graphics.Canvas;

/**
 * Draws around a node's view: before its content and after it, with the view's size.
 */
public interface InputListener {
    void beforeDraw(Canvas canvas, int width, int height);

    void afterDraw(Canvas canvas, int width, int height);
}
