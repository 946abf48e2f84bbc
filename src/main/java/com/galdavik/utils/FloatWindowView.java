/*
 * Shows a draggable floating icon in its own application-panel window and keeps it against a
 * screen edge. A press cancels pending hide timers and snaps the icon fully back in. A drag moves
 * the window within clamped bounds. On release, a short animation snaps it to the nearer side, and
 * a timer task then tucks it half off-screen, tilted and faded. Window changes go through
 * updateViewLayout. Timer tasks run on a Timer thread and post hiddenFloat back through
 * HandlerHelper. initFloat must run before firstShowFloat or any touch, because both use
 * mFloatLayoutParams and mWindowManager.
 */
package com.galdavik.utils;

import app.sdk.SdkCore;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import ad.json.model.DialogHelper;

import app.log2.AppLogger;
import app.log2.HandlerHelper;

public class FloatWindowView extends RelativeLayout {


    /**
     * Static, so the pending hide tasks of every instance share one queue. ACTION_DOWN in any
     * instance cancels all of them.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();

    private static final String TAG = oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 60);
    private static final String KEY_FLOAT_DIRECTION = app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 98);


    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;
    /**
     * Starting-position codes read by getFloatPosition. The defaults put the icon at the left
     * edge, 10% down the screen. loadFloatInitPosition can replace them, but only if it runs
     * before initFloat or firstShowFloat.
     */
    private int mFloatDirectionX = -1;
    private int mFloatDirectionY = 1;

    /**
     * Set once a move passes mTouchSlop and cleared on ACTION_UP. layoutUpDate moves the window
     * only while it is set.
     */
    private boolean isDrag = false;
    private ImageView mFloatIcon;
    /**
     * Movement in raw pixels from the ACTION_DOWN point that counts as a drag. A 3px wobble stays
     * a tap, while 6px starts a drag.
     */
    private int mTouchSlop = 5;

    /**
     * Raw x of the last touch. -1 means there has been no touch yet, and isRightFloat then falls
     * back to the window x.
     */
    private float xInScreen = -1.0f;
    /**
     * Touch offset inside the view. layoutUpDate subtracts it so the icon keeps its grip point
     * under the finger.
     */
    private float xInView;
    public float yInView;

    private int mStartX;
    private int mStartY;
    /**
     * Set true by every frame of the snap animation and false on ACTION_DOWN and ACTION_MOVE. The
     * 5 second hide task only acts when it is true, so a tap without a drag never triggers the
     * automatic hide.
     */
    private boolean isWelt = true;
    private int mWeltMoveDistance = 0;

    public int mScreenWidth;
    public int mScreenHeight;


    /**
     * Cached in onLayout. Both stay 0 until the first layout pass, so any edge position computed
     * earlier ignores the icon size.
     */
    public int mHeight;
    public int mWidth;


    private boolean mHidden = false;
    private boolean isMove = false;

    WindowManager.LayoutParams mFloatLayoutParams;
    WindowManager mWindowManager;

    private int mStatusBarHeight;



    /**
     * Cancels every queued hide task, including those from hiddenFloat2, then empties the queue. A
     * cancelled TimerTask that has not yet started never runs.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask task : mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    /**
     * Looks up a dimension resource by name. It returns 0 when the lookup finds nothing (id 0),
     * and the constructor then substitutes 100px.
     */
    private int getStatusBarHeight() {
        int resourceId;
        int height = 0;
        resourceId = getResources().getIdentifier(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 132),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 49),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 10));
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }


    /**
     * Tucks the icon half off the side it is on. It does nothing while a drag is in progress or
     * when the icon is already hidden. For example, with mScreenWidth 1080 and mWidth 180, the
     * right side gives x = 990 and the left side gives x = -90. FLAG_LAYOUT_NO_LIMITS from
     * initFloat lets the window go past the screen edge.
     */
    private void hiddenFloat() {
        AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 176),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 175) + isMove
                + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 24) + mHidden);
        if (isMove || mHidden) {
            return;
        }
        AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 117),
                oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 83) + mWidth + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 206)
                + mWidth / 2);

        // The pop-up menu is dismissed first because the icon it belongs to is about to move
        // off-screen.
        FloatMenuHelper.dismissPopWindow();
        mFloatIcon.setAlpha(0.8f);
        mHidden = true;
        if (isRightFloat()) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(-45f);

            if (isLandscape()) {
                // In landscape the right edge also gives up mStatusBarHeight, matching the inset
                // used by popFloat and startAnim.
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            } else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }
            AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 236),
                    oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 148) + mFloatLayoutParams.x
                    + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 230) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);

        } else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(45f);
            mFloatLayoutParams.x = -mWidth / 2;
            AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 26),
                    oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 117) + mFloatLayoutParams.x
                    + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 198) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);

        }
    }

    /**
     * Reports whether the activity's decor view has SYSTEM_UI_FLAG_FULLSCREEN set. A null activity
     * counts as not fullscreen.
     */
    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            int flagState = activity.getWindow().getDecorView().getSystemUiVisibility();
            if ((flagState & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                return true;
            } else {
                return false;
            }

        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Turns a drag event into a clamped window position but does not apply it; the caller must
     * call updateViewLayout. For example, with mScreenHeight 2000, mHeight 180 and a 300px menu,
     * the maximum y is 2000 - 180 - 100 = 1720. In portrait the minimum is the status bar height
     * plus 75.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        int x = (int) (event.getRawX() - xInView);
        int y = (int) (event.getRawY() - yInView);
        // Keeps room below the icon for part of the pop-up menu.
        int mMaxHeight = mScreenHeight - mHeight - FloatMenuHelper.getPopMenuHeight()/3;
        int mMaxWidth = mScreenWidth - mWidth;
        int mMinHeight = mStatusBarHeight;

        if (isLandscape()) {
            AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 87),
                    oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 233) + y + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 28) + x
                    + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 44) + mMinHeight + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 117) + mMaxHeight);
        } else {
            // Portrait also leaves a quarter of the menu height above the icon. Landscape uses
            // only the status bar height.
            mMinHeight = mStatusBarHeight +  FloatMenuHelper.getPopMenuHeight()/4;
            AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 66),
                    oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 34) + y
                    + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 68) + x + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 55) + mMinHeight
                    + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 79) + mMaxHeight);
        }
        // The minimum is checked first, so a y at or above the top limit is never compared against
        // the bottom limit.
        if (y <= mMinHeight) {
            y = mMinHeight;
        } else if (y >= mMaxHeight) {
            y = mMaxHeight;
        }
        if (x < 0) {
            x = 0;
        } else if (x > mMaxWidth) {
            x = mMaxWidth;
        }
        mFloatLayoutParams.x = x;
        mFloatLayoutParams.y = y;
    }

    /**
     * Brings the icon fully on-screen on its current side and applies the change. A hidden icon is
     * reset to the edge. A visible one is only pulled back if it sits inward of the edge, so it
     * ends up against the edge either way. On the right in landscape, the status bar height is
     * subtracted from x afterward in both cases.
     */
    private void popFloat() {
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {
                if (mFloatLayoutParams.x < mScreenWidth - mWidth) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }
            if (isLandscape()) {
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }
        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 137),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 139) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * Undoes the fade and tilt from hiddenFloat before popFloat moves the window. popFloat reads
     * mHidden to choose the hidden branch, so the flag must still be set when it runs.
     */
    private void restFloatStatus() {

        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
        mFloatIcon.setRotation(0f);
        AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 35),
                oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 173) + mHidden
                + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 141) + isRightFloat());
        popFloat();
    }


    /**
     * Snaps to the nearer side by comparing the window x with half the screen width. For example,
     * on a 1080px-wide portrait screen with mWidth 180, x = 600 animates to 900 and x = 400
     * animates to 0. The animation runs for 200 ms. mWeltMoveDistance records the target.
     */
    private void startAnim() {
        int distance = 0;
        ValueAnimator valueAnimator = null;
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = distance;
            AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 104),
                    oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 8) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, distance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 13),
                    app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 221) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Marking each frame as at the edge is what later allows the ACTION_UP hide task
                // to act.
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue(); //获取当前动画的进度值
                updateViewLayout(mFloatLayoutParams);
            }
        });
        valueAnimator.start();
    }


    /**
     * Handles the gesture here rather than in onTouchEvent and still passes every event to super,
     * so clicks on the view keep working after a drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                // Stores the in-view offset before any move, because layoutUpDate needs it to
                // position the window while dragging.
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 63),
                        app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 106) + event.getRawX()
                        + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 169)
                        + event.getRawY() + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 244)
                        + event.getX() + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 190)
                        + event.getY());
                // Cancels pending hides before restoring, so an old timer cannot tuck the icon
                // away in the middle of this touch.
                clearHiddenQeque();
                restFloatStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                isWelt = false;

                // The offset is measured from the press point, not from the previous move, so slow
                // drifts also count once the total passes the slop.
                int x = (int) event.getRawX() - mStartX;
                int y = (int) event.getRawY() - mStartY;
                boolean hasMove = (Math.abs(x) > mTouchSlop || Math.abs(y) > mTouchSlop);
                if (hasMove) {
                    isDrag = true;
                    isMove = true;
                    FloatMenuHelper.dismissPopWindow();
                }
                AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 126),
                        app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 246) + isDrag
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 181) + event.getRawX()
                        + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 156)
                        + event.getRawY()
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 45)
                        + event.getX()
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 8)
                        + event.getY());
                // The update is posted even while still within the slop. In that case layoutUpDate
                // leaves the params unchanged and the same position is re-applied.
                layoutUpDate(event);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();
                // Only a real drag snaps to an edge. A plain tap leaves the position that popFloat
                // set on ACTION_DOWN.
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 160),
                        oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 5) + event.getRawX()
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 177) + event.getRawY()
                        + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 208)
                        + event.getX()
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 215)
                        + event.getY());
                // Every release queues a fresh 5 second hide task. Tasks from earlier releases
                // stay in the queue until the next ACTION_DOWN clears it.
                TimerTask timerTask = genHiddenTask1();
                mHiddenTaskQeque.add(timerTask);
                mTimer.schedule(timerTask, 5000);
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * The side is judged from the last raw touch x once a touch has happened. Before that it uses
     * the window's top-left x, compared with half the screen width.
     */
    public boolean isRightFloat() {
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x > mScreenWidth / 2;
        }

    }

    /**
     * Recomputes the position from the direction codes after the window was added invisible. By
     * this point a layout pass can have set mWidth, so the right-edge x accounts for the icon
     * width.
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIdLookup.getDrawableId(SdkCore.getInstance().getContext(),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 121)));
        Pair<Integer, Integer> directionPair = getFloatPosition();
        mFloatLayoutParams.x = directionPair.first;
        mFloatLayoutParams.y = directionPair.second;
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * Maps the direction codes to window coordinates. For x, -1 is the left edge and 1 is the
     * right edge. Any other value of 0 or more is an absolute x, and any other negative value
     * stays 0. For y, with mScreenHeight 2000, -1 gives 1800 (1600 in landscape), 1 gives 200
     * (plus the status bar in landscape) and 0 gives 1000. Other negatives give 200, and other
     * positives are used as absolute y.
     */
    public Pair<Integer, Integer> getFloatPosition() {
        int x = 0;
        int y = 0;
        AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 92),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 176) + mFloatDirectionX
                + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 121) + mFloatDirectionY);

        if (mFloatDirectionX == -1) {
            x = 0;
        } else if (mFloatDirectionX == 1) {
            x = mScreenWidth - mWidth;
        } else if (mFloatDirectionX >= 0) {
            x = mFloatDirectionX;
        }
        if (mFloatDirectionY == -1) {

            y = (int) (mScreenHeight * 0.9);
            if (isLandscape()) {
                y = (int) (mScreenHeight*0.8);
            }
        } else if (mFloatDirectionY == 1) {
            y = (int) (mScreenHeight * 0.1);
            if (isLandscape()) {
                y += mStatusBarHeight;
            }
        } else if (mFloatDirectionY == 0) {
            y = (int) (mScreenHeight * 0.5);
        } else if (mFloatDirectionY < 0) {
            y = (int) (mScreenHeight * 0.1);
        } else {
            // any other positive value is used as an absolute position
            y = mFloatDirectionY;
        }
        AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 193),
                oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 63) + x
                + oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 141) + y);
        return new Pair<>(x, y);
    }

    /**
     * Schedules a hide after the given delay in milliseconds without the isWelt check. The task
     * still goes in the shared queue, so the next press cancels it.
     */
    public void hiddenFloat2(long time) {
        TimerTask timerTask = genHiddenTask2();
        mHiddenTaskQeque.add(timerTask);
        mTimer.schedule(timerTask, time);
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    //创建悬浮窗的view和初始化layoutparams
    public void initFloat(int width, int height) {
        // TYPE_APPLICATION_PANEL ties the window to the application's window. FLAG_NOT_FOCUSABLE
        // and FLAG_NOT_TOUCH_MODAL let key input and touches outside the icon reach the windows
        // behind it.
        mFloatLayoutParams = new WindowManager.LayoutParams(width,
                height, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        // With top-start gravity, x and y are plain offsets from the top-left corner, which is the
        // frame every position calculation here assumes.
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        Pair<Integer, Integer> directionPair = getFloatPosition();
        mFloatLayoutParams.x = directionPair.first;
        mFloatLayoutParams.y = directionPair.second;
        mWindowManager.addView(this, mFloatLayoutParams);

        // The window is added first and made INVISIBLE on the next message, so it is attached, and
        // can be laid out to measure mWidth and mHeight, while staying unseen until
        // firstShowFloat.
        post(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 91),
                        app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 67));
                setVisibility(View.INVISIBLE);
            }
        });

    }

    //刷新悬浮窗位置
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        // Posts rather than calls directly, so timer and animation paths share one route. The
        // runnable holds the params object itself, so it applies whatever x and y the object has
        // when it runs, not when it was posted.
        HandlerHelper.post(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatWindowView.this, layoutParams);
            }
        });

    }

    /**
     * Reads a stored "x and y" string and, if it parses, replaces both direction codes. The codes
     * keep their current values when the string is empty, lacks the marker, splits into more than
     * two parts, has only one part (the index error is caught) or holds a non-integer.
     */
    public void loadFloatInitPosition() {
        String floatPosition = DialogHelper.getInstance().getString(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 158));
        if (TextUtils.isEmpty(floatPosition)) {
            return;
        }
        if (!floatPosition.contains(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 125))) {
            return;
        }
        String[] directionArray = floatPosition.split(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 136));
        if (null == directionArray) {
            return;
        }
        if (directionArray.length > 2) {
            return;
        }
        try {
            Integer xPostion = Integer.valueOf(directionArray[0]);
            Integer yPostion = Integer.valueOf(directionArray[1]);
            AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 90),
                    app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 19) + xPostion
                    + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 154) + yPostion);
            mFloatDirectionX = xPostion;
            mFloatDirectionY = yPostion;
        } catch (Exception ignored) {
        }
    }

    /**
     * Instance initializers run before the constructor body, so the timer exists before any touch
     * can schedule on it. Its tasks run on the Timer's own background thread.
     */
    private Timer mTimer = new Timer();

    /**
     * Used for the automatic hide after a release. It hides only if the snap animation has marked
     * the icon as at the edge and it is not already hidden. The hide itself is posted through
     * HandlerHelper instead of running on the timer thread.
     */
    private TimerTask genHiddenTask1() {

        return new TimerTask() {
            @Override
            public void run() {
                AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 204),
                        oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 236));
                AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 155),
                        oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 195) + isWelt
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 117) + isRightFloat()
                        + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 178) + mHidden);
                if (isWelt && !mHidden) {
                    HandlerHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });

                }
            }
        };
    }

    /**
     * Unconditional variant used by hiddenFloat2. It relies on hiddenFloat's own isMove and
     * mHidden checks to skip a hide during a drag or when already hidden.
     */
    private TimerTask genHiddenTask2() {

        return new TimerTask() {
            @Override
            public void run() {
                AppLogger.log(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 226),
                        oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 171));
                HandlerHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });

            }
        };
    }

    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Measures the screen once at construction, so later rotations do not update mScreenWidth or
     * mScreenHeight.
     */
    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mStatusBarHeight = getStatusBarHeight();

        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> dpSize = DeviceUtils.getPhysicalScreenSize(context);
        mScreenWidth = dpSize.first;
        mScreenHeight = dpSize.second;
        // When the current activity is fullscreen and in landscape, the status bar height is added
        // to the width taken from DeviceUtils.
        if (isHiddenStatusBar(SdkCore.getInstance().getCurrentActivity()) && isLandscape()) {
            mScreenWidth = mScreenWidth + mStatusBarHeight;
        }
        AppLogger.log(oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 144),
                oOo0O0.oOo0O0_2.o0ooO0O(new byte[]{}, 43) + mScreenWidth
                + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 117) + mScreenHeight
                + app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 73) + mStatusBarHeight);
        mWindowManager = (WindowManager) getContext().getSystemService(app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 204));
        setClickable(true);
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIdLookup.getDrawableId(SdkCore.getInstance().getContext(),
                app.codec.O0ooooO_2.o0ooO0O(new byte[]{}, 44)));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 15px margins on every side make the view 30px larger than the icon in each dimension.
        // That larger size is what mWidth and mHeight capture.
        layoutParams.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, layoutParams);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Caches the laid-out size that the edge, clamp and half-hide calculations use.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
    }

    public boolean isHidden() {
        return mHidden;
    }
}
