/*
 * Each call draws a play or pause icon into a new bitmap. circle fills a square bitmap, size
 * pixels on a side, with a translucent disc, and the triangle or the two bars are then painted on
 * it in white. Every point is placed as a fraction of the side, so the icon keeps its shape at any
 * screen density.
 */
package player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The play and pause icons: white shapes on a translucent circle, 46 dp across.
 */
public final class IconResources {

    private IconResources() {
    }

    public static Bitmap getPlayIcon(Context context) {
        int size = size(context);
        Bitmap bitmap = circle(size);
        Path triangle = new Path();
        // The triangle points right: it spans x from 0.38 to 0.74 of the side and y from 0.28 to
        // 0.72. On a 138-pixel icon its tip is at about (102, 69).
        triangle.moveTo(size * 0.38f, size * 0.28f);
        triangle.lineTo(size * 0.74f, size * 0.5f);
        triangle.lineTo(size * 0.38f, size * 0.72f);
        triangle.close();
        new Canvas(bitmap).drawPath(triangle, white());
        return bitmap;
    }

    public static Bitmap getPauseIcon(Context context) {
        int size = size(context);
        Bitmap bitmap = circle(size);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(size * 0.34f, size * 0.3f, size * 0.44f, size * 0.7f, white());
        canvas.drawRect(size * 0.56f, size * 0.3f, size * 0.66f, size * 0.7f, white());
        return bitmap;
    }

    private static int size(Context context) {
        // Converts 46 dp to pixels, rounded; at density 3 this gives 138.
        return Math.round(46 * context.getResources().getDisplayMetrics().density);
    }

    private static Bitmap circle(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#66000000"));
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    private static Paint white() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        return paint;
    }
}
