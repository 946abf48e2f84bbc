/*
 * Shows cover images in image views. A picture address is handed to the shared image manager. A
 * video address is decoded on a single background thread into a frame near its start, and that
 * frame is then posted back to the view. Video covers are therefore decoded one at a time, in
 * request order, and a failed decode leaves the view unchanged.
 */
package image;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import app.image.ImageManager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads cover images off the main thread and shows them in their views: a picture from its
 * address, or the first frame of a video.
 */
public final class CoverLoader {
    private static final CoverLoader INSTANCE = new CoverLoader();
    /**
     * A single worker, so video decodes run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private CoverLoader() {
    }

    public static CoverLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
        if (url == null || url.isEmpty() || view == null) {
            return;
        }
        ImageManager.getInstance().display(url, view, null, null);
    }

    public void loadCover(final String videoUrl, final ImageView view) {
        if (videoUrl == null || videoUrl.isEmpty() || view == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Any failure here or in the frame grab leaves bitmap null.
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    bitmap = retriever.getFrameAtTime(0);
                } catch (Exception e) {
                    // no cover
                } finally {
                    try {
                        // Released in finally so the retriever is freed even after a failure.
                        retriever.release();
                    } catch (Exception e) {
                        // already released
                    }
                }
                show(view, bitmap);
            }
        });
    }

    private static void show(final ImageView view, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Posting moves the update from the worker thread onto the view's UI thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(bitmap);
            }
        });
    }
}
