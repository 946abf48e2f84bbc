package com.vivo.mobilead.unified.base.dynamic.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.ViewStatusListener;

/**
 * The container of a dynamic (template) ad; it tells its listener when its window's focus changes.
 */
public class AdViewContainer extends FrameLayout {
    private ViewStatusListener viewStatusListener;

    public AdViewContainer(Context context) {
        super(context);
    }

    public void setViewStatusListener(ViewStatusListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
