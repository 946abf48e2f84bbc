/*
 * Wraps an inflated layout as a free-floating window added through WindowManager, with an
 * ImageView that both drags the window and acts as its button. The constructor inflates the layout
 * and hooks up touch handling, show adds the window at a given top-left position, onTouch moves it
 * by updating its layout params, and hide removes it. show must run before a drag or hide, because
 * updateViewPosition reads the params that addView attached.
 */
package com.galdavik.views;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.log2.AppLogger;

public class FloatButton implements View.OnTouchListener {
    private View.OnClickListener mClickListener;
    private Context mContext;
    private View mFloatView;
    private ImageView mImageView;
    private float mLastX;
    private float mLastY;
    /**
     * Subtracted from the raw touch Y while dragging; it is 0 when the dimension resource is not
     * found.
     */
    private int mStatusBarHeight;
    private String TAG = ByteStringDecoder.decode(new byte[]{}, 188);
    private boolean isMove;
    private WindowManager mWindowManager;

    public FloatButton(Context context, int i, int i2) {
        this.mContext = context;
        this.mWindowManager = (WindowManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 215));
        this.mStatusBarHeight = getStatusBarHeight();
        // Inflated with no parent because the root becomes its own window in show.
        View inflate = LayoutInflater.from(this.mContext).inflate(i, null);
        this.mFloatView = inflate;
        ImageView imageView = (ImageView) inflate.findViewById(i2);
        this.mImageView = imageView;
        imageView.setOnTouchListener(this);
    }

    /**
     * Looks the height up as a dimension resource by name; getIdentifier returns 0 when the
     * resource is absent, which gives 0 here.
     */
    private int getStatusBarHeight() {
        int identifier = this.mContext.getResources().getIdentifier(ByteStringDecoder.decode(new byte[]{}, 18), ByteXorDecoder.decode(new byte[]{}, 186), ByteStringDecoder.decode(new byte[]{}, 9));
        if (identifier > 0) {
            return this.mContext.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    private void updateViewPosition(int i, int i2) {
        // Reuses the params given to addView, so the view must already be shown.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.mFloatView.getLayoutParams();
        layoutParams.x = i;
        layoutParams.y = i2;
        this.mWindowManager.updateViewLayout(this.mFloatView, layoutParams);
    }

    public ImageView getmImageView() {
        return this.mImageView;
    }

    public void hide() {
        this.mWindowManager.removeView(this.mFloatView);
    }

    // Action 0 = down, 1 = up, 2 = move; a move beyond 10px drags the view instead of clicking.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event is consumed because true is returned, so the listener set through
        // setOnClickListener is the only click path.
        int action = motionEvent.getAction();
        if (action == 0) {
            this.mLastX = motionEvent.getRawX();
            this.mLastY = motionEvent.getRawY();
            this.mImageView.setAlpha(0.5f);
            this.isMove = false;
        } else if (action != 1) {
            if (action == 2) {
                int rawX = (int) motionEvent.getRawX();
                // The window's top-left corner is set to the finger's raw point, not offset by
                // where the finger grabbed the icon.
                int rawY = ((int) motionEvent.getRawY()) - this.mStatusBarHeight;
                float rawX2 = motionEvent.getRawX() - this.mLastX;
                float rawY2 = motionEvent.getRawY() - this.mLastY;
                // Distance is measured from the down point, not from the last move: after a down
                // at (100, 300), a move to (105, 308) changes nothing, but a move to (115, 300)
                // has dx 15 and places the window at x 115, y 300 minus the status bar height.
                if (Math.abs(rawX2) > 10.0f || Math.abs(rawY2) > 10.0f) {
                    updateViewPosition(rawX, rawY);
                    this.isMove = true;
                }
            }
        } else {
            this.mImageView.setAlpha(1.0f);
            if (!this.isMove) {
                // Fires only for a press without a drag; the listener must be set before the first
                // tap.
                this.mClickListener.onClick(view);
            }
        }
        return true;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
    }

    public void show(int i, int i2) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        String str = Build.MODEL;
        AppLogger.log(this.TAG, ByteXorDecoder.decode(new byte[]{}, 191) + str);
        // For one device model, compared case-insensitively, type 2038 (TYPE_APPLICATION_OVERLAY)
        // is used; otherwise type 2 (TYPE_APPLICATION) is used.
        if (str.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 27))) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = 2;
        }
        // Format 1 is RGBA_8888; flag 8 is FLAG_NOT_FOCUSABLE, so key events still reach the
        // activity; gravity 51 is TOP|LEFT, so x and y count from the top-left; and -2 is
        // WRAP_CONTENT.
        layoutParams.format = 1;
        layoutParams.flags = 8;
        layoutParams.gravity = 51;
        layoutParams.x = i;
        layoutParams.y = i2;
        layoutParams.width = -2;
        layoutParams.height = -2;
        this.mWindowManager.addView(this.mFloatView, layoutParams);
    }
}
