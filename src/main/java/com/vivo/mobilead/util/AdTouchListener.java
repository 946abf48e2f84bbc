package com.vivo.mobilead.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;

/**
 * Keeps where the last touch of an ad's view went down and up, on the view and on the screen; the
 * touch goes on to the view's own click handling.
 */
public class AdTouchListener implements View.OnTouchListener {
    private final AdItem adItem;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public AdTouchListener(Context context, AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                LogUtil.d(AdTouchListener.class.getSimpleName(), (adItem == null ? "" : adItem.getUniqueId())
                        + " " + downX + "," + downY + " " + upX + "," + upY);
                break;
            default:
                break;
        }
        return false;
    }
}
