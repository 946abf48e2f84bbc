package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ad.model.AdButtonInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;

/**
 * A button the server adds to an ad (a close button, an extra widget), showing its picture, that
 * reports its clicks, with where it was touched, to its listener.
 */
public class AdLogoView extends ImageView implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener widgetClickListener;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;

    public AdLogoView(Context context) {
        this(context, null, 0);
    }

    public AdLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    // Keeps where the view was touched last: on the screen and in the view.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    // Reports the click with its points; a subclass may build its own click info.
    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view,
                    AdClickInfo.create(rawX, rawY, touchX, touchY, false, ClickConfig.defaultSource).setView(view));
        }
    }

    // Shows the button's picture once it is loaded.
    public void setDataToView(AdButtonInfo info) {
        ImageLoader.getInstance().loadImageWithCallback(info.getImageUrl(), new ImageLoadListener() {
            @Override
            public void onBitmap(String url, final Bitmap bitmap) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
