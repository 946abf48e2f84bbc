/*
 * An image that passes its clicks to an ad listener through a plain click listener, without
 * tracking touches.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * An ad's picture that tells its listener when it is clicked.
 */
public class AdImageView extends ImageView {

    public AdImageView(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(final AdWidgetClickListener listener) {
        // A null listener clears the click listener rather than wrapping null.
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click info is new and empty, so no touch position is reported.
                listener.onWidgetClick(view, new AdClickInfo());
            }
        });
    }
}
