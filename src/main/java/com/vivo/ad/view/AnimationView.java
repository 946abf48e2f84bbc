package com.vivo.ad.view;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Plays an ad's animation from its cached file (an animated image), once or in a loop, and tells
 * its listener whether the file could be loaded.
 */
public class AnimationView extends ImageView {
    private boolean loop;
    private Boolean loaded;
    private OnCompositionLoadedListener listener;

    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(boolean success);
    }

    public AnimationView(Context context) {
        super(context);
    }

    public void loop(boolean loop) {
        this.loop = loop;
    }

    // Loads the file cached for the animation's URL and starts it.
    public void setAnimation(String path, String url) throws IOException {
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
        } catch (IOException e) {
            onLoaded(false);
            throw e;
        }
        setImageDrawable(drawable);
        if (drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
            animated.setRepeatCount(loop ? AnimatedImageDrawable.REPEAT_INFINITE : 0);
            animated.start();
        }
        onLoaded(true);
    }

    // The result goes to a listener set before or after the load.
    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.listener = listener;
        if (loaded != null && listener != null) {
            listener.onCompositionLoaded(loaded);
        }
    }

    private void onLoaded(boolean success) {
        loaded = success;
        if (listener != null) {
            listener.onCompositionLoaded(success);
        }
    }
}
