/*
 * Carries a loaded image's error, or its bitmap, bytes and file, in public fields.
 */
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

public class ImageResult {
    public VivoAdError error;
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
}
