/*
 * Stand-in for libavif's Android decoder (a native library no registry serves). It hands the bytes
 * to the platform's decoder, which reads AVIF from Android 12 on; where the platform can't decode
 * them, nextImage() reports an error as libavif does.
 */
package com.tencent.libavif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AvifDecoder {
    private byte[] data;
    private Bitmap frame;
    private String diag = "";

    private AvifDecoder(byte[] data) {
        this.data = data;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data);
    }

    /**
     * Decodes the next frame: 0 when it is there, else an error code (diagnostics in getDiag()).
     */
    public int nextImage() {
        if (data == null || data.length == 0) {
            diag = "no data";
            return 1;
        }
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) {
            diag = "the platform decoder can't read this image";
            return 1;
        }
        return 0;
    }

    public String getDiag() {
        return diag;
    }

    public int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    public int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage(Bitmap.createScaledBitmap(frame, width, height, true));
    }

    public void reset() {
        frame = null;
        diag = "";
    }

    public void destroy() {
        data = null;
        frame = null;
    }
}
