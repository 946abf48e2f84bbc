/*
 * Decodes image files into Bitmaps or animated Movies sized for a target ImageView. Callers go
 * through loadImage/loadImageChecked, which sniff the file header: AVIF goes to decodeAvif and
 * anything else to the two-pass BitmapFactory path in decodeFileSampled. Both paths share the same
 * sizing pipeline: computeTargetSize picks a target box, computeSampleSize picks a downsampling
 * factor, and scaleBitmap stretches the result when TargetSize.scaleUp is set. The AVIF path only
 * runs while the RiskController singleton allows it, and it reports each failure or success back
 * to that singleton.
 */
package app.util2;

import app.apng.AvifChecker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;
import app.file.DiskCache;
import app.event.EventLogger;

public class ImageDecoder {

    /**
     * Returns null for non-GIF files, for read or decode failures (logged), and for a decoded
     * movie whose width or height is zero; otherwise returns the decoded movie after logging its
     * size, dimensions, duration and load time.
     */
    public static Movie loadMovie(File file) {
        long start = System.currentTimeMillis();
        if (!isGif(file)) {
            return null;
        }
        Movie movie = null;
        FileInputStream fis = null;
        ByteArrayOutputStream buffer = null;
        try {
            fis = new FileInputStream(file);
            buffer = new ByteArrayOutputStream(1024);
            byte[] tempBytes = new byte[1024];
            int readLength;
            // Buffers the whole file in 1 KiB chunks because Movie.decodeByteArray needs the
            // complete byte array.
            while ((readLength = fis.read(tempBytes)) > 0) {
                buffer.write(tempBytes, 0, readLength);
            }
            buffer.flush();
            byte[] bytes = buffer.toByteArray();
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable ex) {
            AppLog.logWarning(ByteXorDecoder.decode(new byte[]{}, 208) + ex.getMessage(), ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    AppLog.logWarning(ex.getMessage(), ex);
                }
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception ex) {
                    AppLog.logWarning(ex.getMessage(), ex);
                }
            }
        }
        if (movie != null) {
            long end = System.currentTimeMillis();
            // The file size is logged in KiB, so a 51200-byte file logs as 50.0.
            float size = (float) file.length() / 1024;
            int w = movie.width();
            int h = movie.height();
            String message = String.format(ByteStringDecoder.decode(new byte[]{}, 28),
                    size, w, h, movie.duration(), (end - start), file.getAbsoluteFile());
            AppLog.logTag(message);
            if (w == 0 || h == 0) {
                message = ByteXorDecoder.decode(new byte[]{}, 248) + w + ByteXorDecoder.decode(new byte[]{}, 199) + h;
                AppLog.logTag(message);
                return null;
            }
        }
        return movie;
    }

    /**
     * Returns the same instance when there is nothing to do: a null bitmap, a zero target
     * dimension, or a bitmap already at the target size. Otherwise it returns a new filtered
     * bitmap, so scaling 540x270 to 1080x540 uses sx = sy = 2.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int w, int h) {
        if (bm == null || w == 0 || h == 0) {
            return bm;
        }
        int bw = bm.getWidth();
        int bh = bm.getHeight();
        if (bw == w && h == bh) {
            return bm;
        }
        float sx = (float) w / bw;
        float sy = (float) h / bh;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bm, 0, 0, bw, bh, matrix, true);
    }

    /**
     * Result of computeTargetSize. The outer class reads scaleUp directly, and only
     * computeTargetSize sets its fields.
     */
    public static class TargetSize {
        private int width;
        private int height;
        private boolean scaleUp;

        public TargetSize() {
            this.width = 0;
            this.height = 0;
            this.scaleUp = false;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }

    /**
     * Starts from the view's measured size and falls back to positive layout-param sizes when the
     * view is unmeasured. When exactly one side is WRAP_CONTENT, that side is derived from the
     * image's aspect ratio. Any side still non-positive becomes the screen size, so the result is
     * normally positive even for a null view.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int imageWidth, int imageHeight) {
        int viewWidth = 0;
        int viewHeight = 0;
        TargetSize ts = new TargetSize();
        if (imageView != null) {
            viewWidth = imageView.getWidth();
            viewHeight = imageView.getHeight();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                if (viewWidth <= 0 && params.width > 0) {
                    viewWidth = params.width;
                }
                if (viewHeight <= 0 && params.height > 0) {
                    viewHeight = params.height;
                }
                if (imageWidth > 0 && imageHeight > 0) {
                    // Example: view width 1080, width param MATCH_PARENT, height WRAP_CONTENT,
                    // image 2000x1000 gives height round(1000*1080/2000) = 540. scaleUp is then
                    // true because 2000 > 1080.
                    if (viewWidth > 0 && params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        viewHeight = Math.round((float) (imageHeight * viewWidth) / imageWidth);
                        // scaleUp is true when the image is larger than the view along the fixed
                        // side. The decoders then resize the sampled bitmap to exactly this box.
                        ts.scaleUp = imageWidth > viewWidth;
                    } else if (viewHeight > 0 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        viewWidth = Math.round((float) (imageWidth * viewHeight) / imageHeight);
                        ts.scaleUp = imageHeight > viewHeight;
                    }
                }
            }
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (viewWidth <= 0) {
            viewWidth = DensityUtil2.getScreenWidth(context);
        }
        if (viewHeight <= 0) {
            viewHeight = DensityUtil2.getScreenHeight(context);
        }
        ts.width = viewWidth;
        ts.height = viewHeight;
        return ts;
    }

    /**
     * Returns 1 unless the image exceeds the target on some side, then the larger rounded ratio.
     * Example: 4000x3000 into 1080x1920 gives max(round(3.70), round(1.56)) = 4. Ratios are
     * rounded, not floored, so the result can leave the image slightly below the target.
     */
    public static int computeSampleSize(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        int inSampleSize = 1;
        if (imageWidth > targetWidth || imageHeight > targetHeight) {
            int widthRatio = Math.round((float) imageWidth * 1.0F / targetWidth);
            int heightRatio = Math.round((float) imageHeight * 1.0F / targetHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Valid only after a bounds-only decode has filled options.outWidth and outHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        return computeSampleSize(imageWidth, imageHeight, targetWidth, targetHeight);
    }

    /**
     * Returns null without decoding when the RiskController is inactive or its threshold is
     * reached. Every decode failure or exception calls recordHit, and a successful decode calls
     * reset.
     */
    public static Bitmap decodeAvif(File file, ImageView imageView) {
        if (!RiskController.getInstance().getActive() || RiskController.getInstance().isThresholdReached()) {
            return null;
        }
        AppLog.logInfo(ByteStringDecoder.decode(new byte[]{}, 110), ByteStringDecoder.decode(new byte[]{}, 143));
        AvifDecoder decoder = null;
        AvifImage image = null;
        long startTime = System.currentTimeMillis();
        try {
            // readAllBytes loads the whole file into memory. Its IOException is caught below like
            // any decode error.
            decoder = AvifDecoder.fromByteArray(readAllBytes(file));
            int decoderState = decoder.nextImage();
            // A non-zero state from nextImage counts as a failure; its diagnostic text is logged.
            if (decoderState != 0) {
                String message = ByteStringDecoder.decode(new byte[]{}, 115) + decoder.getDiag();
                AppLog.logInfo(ByteStringDecoder.decode(new byte[]{}, 195), message);
                RiskController.getInstance().recordHit();
                return null;
            }
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            TargetSize size = computeTargetSize(imageView, width, height);
            int inSampleSize = computeSampleSize(width, height, size.getWidth(), size.getHeight());
            // Guard so the divisions below never use a factor under 1.
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }
            // The decoder produces the downsampled size itself. For example, 4000x3000 with factor
            // 4 yields 1000x750.
            image = decoder.getScaledImage(width / inSampleSize, height / inSampleSize);
            Bitmap bitmap = image.getBitmap(true);
            if (size.scaleUp) {
                bitmap = scaleBitmap(bitmap, size.getWidth(), size.getHeight());
            }
            if (bitmap != null && RiskController.getInstance().isSuspended()) {
                long elapsed = System.currentTimeMillis() - startTime;
                // Elapsed time is capped at 1000 ms and divided by 10, so the logged value stays
                // in 0..100.
                if (elapsed > 1000L) elapsed = 1000L;
                EventLogger.log(9130066, null, 3, (int) (elapsed / 10L), null);
            }
            AppLog.logInfo(ByteXorDecoder.decode(new byte[]{}, 100), ByteXorDecoder.decode(new byte[]{}, 6));
            RiskController.getInstance().reset();
            return bitmap;
        } catch (Exception ex) {
            String message = ByteStringDecoder.decode(new byte[]{}, 147) + ex;
            AppLog.logInfo(ByteXorDecoder.decode(new byte[]{}, 245), message);
            RiskController.getInstance().recordHit();
            return null;
        } finally {
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (image != null) {
                image.destroy();
            }
        }
    }

    public static Bitmap loadImage(File file, ImageView imageView) {
        return loadImageChecked(file, imageView, false);
    }

    /**
     * With checked true, the header sniff is skipped and the file goes straight to the AVIF
     * decoder. An AVIF decode failure returns null rather than falling back to BitmapFactory.
     */
    public static Bitmap loadImageChecked(File file, ImageView imageView, boolean checked) {
        if (!checked && !isAvif(file)) {
            return decodeFileSampled(file.getAbsolutePath(), imageView);
        }
        AppLog.logInfo(ByteXorDecoder.decode(new byte[]{}, 37), ByteXorDecoder.decode(new byte[]{}, 13));
        Bitmap bitmap = decodeAvif(file, imageView);
        if (bitmap != null) {
            return bitmap;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            AppContextHolder.getInstance().getSettings();
            ByteXorDecoder.decode(new byte[]{}, 117);
        }
        return null;
    }

    /**
     * Two-pass decode. The first pass reads only the bounds, which feed computeTargetSize and the
     * sample size. The second pass decodes the pixels with that sample size, preferring RGB_565.
     */
    public static Bitmap decodeFileSampled(String filePath, ImageView imageView) {
        long startTime = System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // If the file cannot be decoded, outWidth and outHeight are not positive. Sizing then
        // ignores the image ratio, the sample size becomes 1, the second decode yields null, and
        // scaleBitmap passes the null through.
        BitmapFactory.decodeFile(filePath, options);
        TargetSize size = computeTargetSize(imageView, options.outWidth, options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, size.getWidth(), size.getHeight());
        // This must be reset before the second decode, or it would again return bounds only.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (size.scaleUp) {
            bitmap = scaleBitmap(bitmap, size.getWidth(), size.getHeight());
        }
        // Records the same capped timing event as the AVIF path, with 2 in place of 3.
        if (bitmap != null && RiskController.getInstance().isSuspended()) {
            long end = System.currentTimeMillis();
            long elapsed = (end - startTime);
            if (elapsed > 1000L) elapsed = 1000L;
            EventLogger.log(9130066, null, 2, (int) (elapsed / 10L), null);
        }
        return bitmap;
    }

    /**
     * Only missing, short or short-read files reach the log at the end. A header mismatch or an
     * exception returns false directly, and an exception also logs a warning.
     */
    public static boolean isAvif(File file) {
        String info = null;
        if (file == null) {
            info = ByteStringDecoder.decode(new byte[]{}, 103);
        } else if (!file.exists()) {
            info = file.getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 107);
        } else if (file.length() < 12L) {
            info = file.getAbsolutePath() + ByteStringDecoder.decode(new byte[]{}, 48) + file.length();
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[12];
                // A single read call; if it returns fewer than 12 bytes, the file is reported as
                // not AVIF even when the file is long enough.
                int readLength = fis.read(buffer);
                if (readLength < 12) {
                    info = file.getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 219) + readLength + ByteXorDecoder.decode(new byte[]{}, 70);
                } else {
                    // Bytes 4-7 must spell "ftyp" and bytes 10-11 "if", with either byte 8 'a' or
                    // byte 9 'v'.
                    if (buffer[4] == 'f' && buffer[5] == 't' && buffer[6] == 'y' && buffer[7] == 'p' && (buffer[8] == 'a' || buffer[9] == 'v') && buffer[10] == 'i' && buffer[11] == 'f') {
                        return true;
                    }
                    return false;
                }
            } catch (Exception ex) {
                AppLog.logWarning(ex.getMessage(), ex);
                return false;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ex) {
                        AppLog.logWarning(ex.getMessage(), ex);
                    }
                }
            }
        }
        AppLog.logTag(info);
        return false;
    }

    /**
     * Returns null for a null or missing file, or when AvifChecker rejects it; otherwise it opens
     * a DiskCache for the file at the given path.
     */
    public static DiskCache createFileSource(File file, String path) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (AvifChecker.check(file)) {
            return DiskCache.open(file, path);
        }
        return null;
    }

    /**
     * Accepts only the GIF87a and GIF89a signatures in the first six bytes. Its logging rules are
     * the same as in isAvif.
     */
    public static boolean isGif(File file) {
        String info = null;
        if (file == null) {
            info = ByteStringDecoder.decode(new byte[]{}, 68);
        } else if (!file.exists()) {
            info = file.getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 166);
        } else if (file.length() < 6L) {
            info = file.getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 204) + file.length();
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[6];
                int readLength = fis.read(buffer);
                if (readLength < 6) {
                    info = file.getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 132) + readLength + ByteXorDecoder.decode(new byte[]{}, 45);
                } else {
                    if (buffer[0] == 'G' && buffer[1] == 'I' && buffer[2] == 'F' && buffer[3] == '8'
                            && (buffer[4] == '7' || buffer[4] == '9') && buffer[5] == 'a') {
                        return true;
                    }
                    return false;
                }
            } catch (Exception ex) {
                AppLog.logWarning(ex.getMessage(), ex);
                return false;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ex) {
                        AppLog.logWarning(ex.getMessage(), ex);
                    }
                }
            }
        }
        AppLog.logTag(info);
        return false;
    }

    /**
     * Reads in 16 KiB chunks. The file stream is closed even when a read throws, and the exception
     * propagates to the caller.
     */
    public static byte[] readAllBytes(File file) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int bufferSize = 16 * 1024;
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
        } finally {
            is.close();
        }
        baos.close();
        return baos.toByteArray();
    }

    /**
     * A non-positive resource id returns null without touching the context. Decode exceptions are
     * logged and turned into null.
     */
    public static Bitmap decodeResource(Context context, int id) {
        if (id <= 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), id);
        } catch (Exception ex) {
            AppLog.logWarning(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * A null or empty array returns null before BitmapFactory is called.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        if (length <= 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeByteArray(bytes, 0, length);
        } catch (Exception ex) {
            AppLog.logWarning(ex.getMessage(), ex);
            return null;
        }
    }
}
