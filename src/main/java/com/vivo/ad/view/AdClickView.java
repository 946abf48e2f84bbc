package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * A text link of an ad that reports its clicks, with where it was touched, to its listener.
 */
public class AdClickView extends TextView implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener widgetClickListener;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;

    public AdClickView(Context context) {
        super(context);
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
}
