package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * An ad's card with rounded corners that reports its clicks, with where it was touched, to its
 * listener.
 */
public class AdContentLayout extends RelativeLayout implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener widgetClickListener;
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public AdContentLayout(Context context) {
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
        mRawX = (int) event.getRawX();
        mRawY = (int) event.getRawY();
        mX = (int) event.getX();
        mY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    // Reports the click with its points; a subclass may build its own click info.
    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view,
                    AdClickInfo.create(mRawX, mRawY, mX, mY, false, ClickConfig.defaultSource).setView(view));
        }
    }

    // Clips the view to a rounded rectangle of the given corner radius.
    public void setRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
