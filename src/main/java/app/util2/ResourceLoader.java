package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import app.context.AppContextHolder;

/**
 * Loads an image that the app ships in its assets.
 */
public class ResourceLoader {
    public static Bitmap decodeBitmap(String name) {
        try (InputStream in = AppContextHolder.getInstance().getContext().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
