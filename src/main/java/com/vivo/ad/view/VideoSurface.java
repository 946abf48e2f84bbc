package com.vivo.ad.view;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface an ad's video view draws its video on.
 */
public class VideoSurface extends TextureView {
    public VideoSurface(Context context) {
        super(context);
    }
}
