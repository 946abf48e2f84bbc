package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * A container of an ad that reports its clicks, with where it was touched, to its listener.
 */
public class RawTouchRecordView extends FrameLayout implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener clickListener;
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public RawTouchRecordView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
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
        if (clickListener != null) {
            clickListener.onWidgetClick(view,
                    AdClickInfo.create(mRawX, mRawY, mX, mY, false, ClickConfig.defaultSource).setView(view));
        }
    }
}
