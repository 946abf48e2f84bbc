/*
 * Puts the optional placeholder into the view at once, then queues a low-priority GET for the URL
 * on RequestQueue. The answer is decoded on the queue's thread and applied on the UI thread, where
 * the listener hears either the bitmap or null.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.http.AdInfo;
import app.http.AdRequest;
import app.http.UrlRequest;
import app.net.Priority;
import app.net.RequestQueue;
import app.net.ResponseCallback;
import app.util2.ImageDecoder;
import app.util2.MainThreads;

/**
 * Shows an image from a URL in an ImageView: the placeholder first, the image when it has loaded.
 */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Told when the image has loaded (bitmap) or failed (null).
     */
    public interface LoadListener {
        void onLoaded(String url, Bitmap bitmap);
    }

    public void display(final String url, final ImageView imageView, final LoadListener listener, Bitmap placeholder) {
        if (placeholder != null) {
            imageView.setImageBitmap(placeholder);
        }
        // Each call sends its own request; nothing here caches or merges requests, so two calls
        // for one URL fetch it twice.
        RequestQueue.getInstance().add(new UrlRequest(url, AdRequest.HttpMethod.GET, null), Priority.Level.Low,
                new ResponseCallback() {
                    @Override
                    public void onError(AdRequest adRequest, Exception e) {
                        show(null);
                    }

                    @Override
                    public void onSuccess(AdRequest adRequest, AdInfo adInfo) {
                        show(ImageDecoder.decodeBytes(adInfo.getBody()));
                    }

                    private void show(final Bitmap bitmap) {
                        // Views may be touched only on the UI thread, so both setting the bitmap
                        // and calling the listener are posted there.
                        MainThreads.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed load leaves the placeholder or the previous image in
                                // place; the listener is still told, with a null bitmap.
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                                if (listener != null) {
                                    listener.onLoaded(url, bitmap);
                                }
                            }
                        });
                    }
                });
    }
}
