package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.AdTextUtils;

/**
 * The base of a native feed card: it keeps where it was last touched (for the click's info),
 * tells its ClickCallback of clicks and of the close, and names the bound ad on its view.
 */
public abstract class BaseCardView extends FrameLayout {
    protected ClickCallback clickCallback;
    protected View layoutHolder;
    protected AdItem pendingAd;
    protected int downloadFlag;
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    public abstract void bindData(AdItem ad, int type);

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    protected String getDescription(AdItem ad) {
        return AdTextUtils.getDescription(ad);
    }

    // The bound ad's title becomes the view's description.
    protected void bindAdToView(View view, AdItem ad) {
        view.setContentDescription(AdTextUtils.getTitle(ad));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
            mX = (int) event.getX();
            mY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    public interface ClickCallback {
        void onAdClick(View view, AdItem ad, AdClickInfo clickInfo);

        void onWidgetClick(View view, AdItem ad, AdClickInfo clickInfo);

        void onClose();
    }
}
