package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.ui.shape.ShapeUtils;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * A button whose text follows an app download's state.
 */
public class InstallButtonView extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener widgetClickListener;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected int state;

    public InstallButtonView(Context context) {
        super(context);
    }

    public InstallButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstallButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInstallText(String text) {
        setText(text);
    }

    // Hands the button's clicks, with where it was touched last, to the listener.
    public void setOnAWClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
        setOnClickListener(listener == null ? null : this);
    }

    // Whether a touch that slid over the button still clicks it (it does by default).
    public void setScrollClcikEnable(boolean enable) {
        setOnTouchListener(enable ? null : new OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    setPressed(false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    // A subclass builds the click's info and hands it on.
    @Override
    public void onClick(View view) {
    }

    // Keeps the download state the button stands in; the download task sets its text.
    protected void applyState(int state) {
        this.state = state;
    }

    // The ad's button text, as the server gives it.
    public void setText(AdItem adItem) {
        setInstallText(ButtonTextUtils.getText(adItem));
    }

    // Binds the button to the ad: its text, and its look (style 1: a card's button).
    public void bindAd(AdItem adItem, int style) {
        resetStyle();
        if (style == 1) {
            applyCardStyle();
        }
        setText(adItem);
    }

    // The plain look: white bold text, centred.
    public void resetStyle() {
        setBackground(null);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    }

    // A card's look: a blue pill with some room around the text.
    public void applyCardStyle() {
        setBackground(ShapeUtils.createRoundRect(getContext(), 14f, "#FF456FFF"));
        int horizontal = DensityUtils.dip2px(getContext(), 12f);
        int vertical = DensityUtils.dip2px(getContext(), 5f);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void setLandscapeStyle() {
        setMinimumWidth(DensityUtils.dip2px(getContext(), 240f));
        setMinHeight(DensityUtils.dip2px(getContext(), 40f));
    }

    public void setPortraitStyle() {
        setMinimumWidth(DensityUtils.dip2px(getContext(), 200f));
        setMinHeight(DensityUtils.dip2px(getContext(), 44f));
    }
}
