/*
 * Stand-in for the ad SDK's repackaged animation view (an image view that plays Lottie animations), which no
 * registry serves under this name. The code only checks for it and sets its scale type, so it is a plain image view.
 */
package com.vivo.mobilead.lottie;

import android.content.Context;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }
}
