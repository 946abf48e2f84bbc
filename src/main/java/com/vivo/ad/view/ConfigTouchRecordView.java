package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

/**
 * A picture of an ad with rounded corners (one radius, or one per corner) that reports its
 * clicks, with where it was touched, to its listener.
 */
public class ConfigTouchRecordView extends ImageView implements View.OnClickListener, WidgetClickable {
    protected AdWidgetClickListener clickListener;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    private final float[] radii;
    private final Path clipPath = new Path();

    public ConfigTouchRecordView(Context context, int radius) {
        this(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    // The corners' radii as a Path takes them: x and y of top left, top right, bottom right,
    // bottom left.
    public ConfigTouchRecordView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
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
        if (clickListener != null) {
            clickListener.onWidgetClick(view,
                    AdClickInfo.create(rawX, rawY, touchX, touchY, false, ClickConfig.defaultSource).setView(view));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii != null && radii.length == 8) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
