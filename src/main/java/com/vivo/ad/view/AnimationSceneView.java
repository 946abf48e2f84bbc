package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.vivo.mobilead.lottie.LottieAnimationView;

/**
 * An animation view that knows the scene (the kind of interaction) it plays for.
 */
public class AnimationSceneView extends LottieAnimationView {
    private final int sceneType;

    public AnimationSceneView(Context context, int sceneType) {
        super(context);
        this.sceneType = sceneType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void cancelAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
