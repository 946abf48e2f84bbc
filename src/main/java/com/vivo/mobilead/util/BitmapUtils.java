/*
 * scale resizes with filtering and never asks for a side under one pixel. The asynchronous blur
 * hands work to TaskRunner, which calls the package-visible blur. That method shrinks the source
 * into a mutable ARGB_8888 copy, runs boxBlur over its pixel array first along rows and then along
 * columns, and writes the array back.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.TaskRunner;

/**
 * Scaling and a box blur for pictures; the blur runs on a worker thread and hands its result to
 * the callback there (null when it fails).
 */
public class BitmapUtils {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // createScaledBitmap throws for a zero or negative size, so a requested width of 0 becomes
        // 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    // Shrinks the picture by scale (0 to 1], blurs it with the radius and gives it back.
    public static void blur(final Bitmap bitmap, final float scale, final int radius, final BlurCallback callback) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap blurred = null;
                try {
                    // Only a RuntimeException is caught; it is logged, and the callback then
                    // receives null.
                    blurred = blur(bitmap, scale, radius);
                } catch (RuntimeException e) {
                    LogUtil.d("BitmapUtils", String.valueOf(e));
                }
                callback.onBlurred(blurred);
            }
        });
    }

    static Bitmap blur(Bitmap source, float scale, int radius) {
        // For example, 1080 wide at scale 0.1 gives 108, and 5 wide at 0.05 rounds to 0 and is
        // raised to 1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // The copy is mutable so setPixels can write to it, and ARGB_8888 keeps the 8-bit channels
        // the blur arithmetic unpacks.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is kept between 1 and the longer side: 0 becomes 1, and 50 on a 20x10 image
        // becomes 20.
        int r = Math.max(1, Math.min(radius, Math.max(width, height)));
        // Both passes work in place on the same array, so the column pass averages the row-blurred
        // values.
        boxBlur(pixels, width, height, r, true);
        boxBlur(pixels, width, height, r, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // One pass of a moving-average blur, along the rows or along the columns.
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        // The line is copied out first, so each average reads unblurred neighbours while the
        // pixels array is being overwritten.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the ends. With radius 2, i=0 averages 3 values (0 to
                // 2), while an interior i averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0 to 255 even when the sign bit is set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    green += (c >> 8) & 0xFF;
                    blue += c & 0xFF;
                    count++;
                }
                // Integer division truncates each channel's average.
                pixels[rows ? l * width + i : i * width + l] =
                        (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }

    public interface BlurCallback {
        void onBlurred(Bitmap blurred);
    }
}
