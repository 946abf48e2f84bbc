package com.vivo.mobilead.unified.base.view.widget;

import android.view.View;

/**
 * Told when an ad's button is pressed, let go, or the press is cancelled.
 */
public interface ButtonClickListener {
    void onTouchDown(View btnView);

    void onTouchUp(View btnView);

    void onTouchCancel();
}
