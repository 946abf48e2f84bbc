package com.vivo.ad.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

import java.io.File;

/**
 * A picture of an ad with rounded corners that reports its clicks, with where it was touched, to
 * its listener.
 */
public class AdRoundImageView extends ImageView implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener widgetClickListener;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;

    public AdRoundImageView(Context context, int radius) {
        super(context);
        setCornerRadius(radius);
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

    // Clips the view to a rounded rectangle of the given corner radius.
    protected void setCornerRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }

    // The colour behind the picture, filling what a GIF leaves of the rounded shape.
    public void setGifRoundWithOverlayColor(int color) {
        setBackgroundColor(color);
    }

    // Shows a loaded picture: its bytes, or the file they were saved to.
    public void setImageData(byte[] bytes, File file) {
        if (bytes != null && bytes.length > 0) {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (file != null) {
            setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
