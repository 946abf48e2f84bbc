package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import org.xmlpull.v1.XmlPullParser;

/**
 * A scratch card over an image element: strokes erase the element's image from a layer of the
 * layout's size, and once the erased share reaches the threshold the card is done.
 */
public class PathPainter {
    private final VariableStore store;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaskedBitmapView target;
    private Bitmap bitmap;
    private Canvas canvas;
    private float strokeWidth;
    private float threshold;
    private boolean finished;

    public PathPainter(VariableStore store) {
        this.store = store;
    }

    /**
     * Reads strokeWidth (layout units) and threshold (the erased share that ends it, 0 to 1).
     *
     * @return false when the stroke width is missing or not a positive number
     */
    public boolean parse(XmlPullParser parser) {
        try {
            strokeWidth = Float.parseFloat(parser.getAttributeValue(null, "strokeWidth")) * store.density;
            String thresholdText = parser.getAttributeValue(null, "threshold");
            threshold = thresholdText == null ? 0.6f : Float.parseFloat(thresholdText);
        } catch (RuntimeException e) {
            return false;
        }
        return strokeWidth > 0;
    }

    public void bind(MaskedBitmapView target) {
        this.target = target;
    }

    /**
     * Makes the layer, filled with the target's image, and the erasing paint.
     */
    public void init() {
        bitmap = Bitmap.createBitmap(Math.max(1, (int) store.width), Math.max(1, (int) store.height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Bitmap image = target == null ? null : target.getBitmap();
        if (image != null) {
            canvas.drawBitmap(image, null, new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        } else {
            canvas.drawColor(Color.GRAY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Ends a stroke: counts the erased share, sampling every eighth pixel on each axis.
     */
    public void endStroke() {
        if (bitmap == null) {
            return;
        }
        int total = 0;
        int cleared = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 8) {
            for (int x = 0; x < bitmap.getWidth(); x += 8) {
                total++;
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        finished = total > 0 && cleared >= threshold * total;
    }

    public boolean isFinished() {
        return finished;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;
    }
}
