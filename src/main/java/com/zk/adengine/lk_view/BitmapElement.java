package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import org.xmlpull.v1.XmlPullParser;

/**
 * A mask over an image element: the element's bitmap is kept only where the mask's image is
 * opaque. align 1 keeps the mask still while the element moves, 0 moves it along.
 */
public class BitmapElement {
    private final VariableStore store;
    private final MaskedBitmapView parent;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageSource mask;
    private int align;
    private Bitmap bitmap;

    public BitmapElement(VariableStore store, MaskedBitmapView parent) {
        this.store = store;
        this.parent = parent;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Reads the mask's src and align.
     *
     * @return false when the mask names no src
     */
    public boolean parse(XmlPullParser parser, String endTag) {
        String src = parser.getAttributeValue(null, "src");
        if (src == null || src.isEmpty()) {
            return false;
        }
        if (src.charAt(0) == '@') {
            src = store.resources.resolve(src.substring(1));
        }
        String alignText = parser.getAttributeValue(null, "align");
        align = "1".equals(alignText) ? 1 : 0;
        mask = store.requestImage(src, parent, 3);
        return true;
    }

    public int getAlign() {
        return align;
    }

    /**
     * Draws the parent's bitmap through the mask into this element's bitmap.
     */
    public void draw() {
        Bitmap source = parent.getBitmap();
        if (source == null) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != source.getWidth() || bitmap.getHeight() != source.getHeight()) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(source, 0, 0, null);
        if (mask != null && mask.getBitmap() != null) {
            int dx = align == 1 ? -Math.round(parent.getTranslationX()) : 0;
            int dy = align == 1 ? -Math.round(parent.getTranslationY()) : 0;
            Rect target = new Rect(dx, dy, dx + source.getWidth(), dy + source.getHeight());
            canvas.drawBitmap(mask.getBitmap(), null, target, maskPaint);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
