package input;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Arrays;

/**
 * A node's drawing state: background colour, corner radii and an outline of points that clips the
 * view. Each update tells whether the value changed, so the view is redrawn only then. A further
 * listener can be set that draws after this one.
 */
public class InputHandler implements InputListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer backgroundColor;
    private int radius;
    private int[] radii;
    private int flags;
    private int[] points;
    private Object[] values;
    private InputListener listener;
    private boolean clipped;

    public boolean updateIntValue(int color) {
        if (backgroundColor != null && backgroundColor == color) {
            return false;
        }
        backgroundColor = color;
        return true;
    }

    public boolean updateIntRange(int radius) {
        if (this.radius == radius) {
            return false;
        }
        this.radius = radius;
        return true;
    }

    /**
     * One radius per corner: top left, top right, bottom right, bottom left.
     */
    public boolean updateArray(int[] radii) {
        if (Arrays.equals(this.radii, radii)) {
            return false;
        }
        this.radii = radii;
        return true;
    }

    public boolean updateFlags(int flags) {
        if (this.flags == flags) {
            return false;
        }
        this.flags = flags;
        return true;
    }

    /**
     * The outline, as x, y pairs, that the view is clipped to.
     */
    public boolean updatePoints(int[] points) {
        if (Arrays.equals(this.points, points)) {
            return false;
        }
        this.points = points;
        return true;
    }

    public boolean updateValues(Object[] values) {
        if (Arrays.equals(this.values, values)) {
            return false;
        }
        this.values = values;
        return true;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * True when drawing does anything, so the view must not skip its draw.
     */
    public boolean needsDraw() {
        return backgroundColor != null || radius > 0 || radii != null || points != null || listener != null;
    }

    @Override
    public void beforeDraw(Canvas canvas, int width, int height) {
        Path clip = getClip(width, height);
        clipped = clip != null;
        if (clip != null) {
            canvas.save();
            canvas.clipPath(clip);
        }
        if (backgroundColor != null) {
            paint.setColor(backgroundColor);
            if (clip != null) {
                canvas.drawPath(clip, paint);
            } else {
                canvas.drawRect(0, 0, width, height, paint);
            }
        }
        if (listener != null) {
            listener.beforeDraw(canvas, width, height);
        }
    }

    @Override
    public void afterDraw(Canvas canvas, int width, int height) {
        if (listener != null) {
            listener.afterDraw(canvas, width, height);
        }
        if (clipped) {
            canvas.restore();
        }
    }

    private Path getClip(int width, int height) {
        Path path = new Path();
        if (points != null && points.length >= 6) {
            path.moveTo(points[0], points[1]);
            for (int i = 2; i + 1 < points.length; i += 2) {
                path.lineTo(points[i], points[i + 1]);
            }
            path.close();
            return path;
        }
        if (radii != null && radii.length == 4) {
            float[] corners = new float[8];
            for (int i = 0; i < 4; i++) {
                corners[2 * i] = radii[i];
                corners[2 * i + 1] = radii[i];
            }
            path.addRoundRect(new RectF(0, 0, width, height), corners, Path.Direction.CW);
            return path;
        }
        if (radius > 0) {
            path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
            return path;
        }
        return null;
    }
}
