package com.vivo.mobilead.unified.base.view.videocard;

import android.content.Context;
import android.view.Gravity;

/**
 * A video card with an ending: when the video has played, its button moves to the middle of the
 * last picture.
 */
public class EndingCardView extends VideoCardView {

    public EndingCardView(Context context, int cardConfig) {
        super(context, cardConfig);
    }

    @Override
    public void onVideoCompletion() {
        LayoutParams params = (LayoutParams) btnView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        btnView.setLayoutParams(params);
        super.onVideoCompletion();
    }
}
