package app.natives;

import android.content.Context;
import android.support.util._5IWMJ7;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.popup.PopupConfig;

/**
 * 拖动事件监听
 */
public class DragTouchHandler {
    static {
        // Runs once at class initialization, before the constructor or any native method here can
        // execute.
        _5IWMJ7.classesInit0(134);

    }

    public native void OOOooOO(View view, MotionEvent motionEvent, WindowManager manager, WindowManager.LayoutParams params);
    public PopupConfig listener;
    public int touchSlop;
    public Context context;

    //初始位置，手指放下的地方[横坐标]
    public int startX = 0;
    //初始位置，手指放下的地方[纵坐标]
    public int startY = 0;
    //此刻手指所在的地方[横坐标]
    public int lastX = 0;
    //此刻手指所在的地方[纵坐标]
    public int lastY = 0;

    //起始位置距离view自身左上角的横坐标偏移
    public int dragOffsetX = 0;
    //起始位置距离view自身左上角的纵坐标偏移
    public int dragOffsetY = 0;
    //起始位置距离view自身在X轴的距离比例关系
    public float dragScaleX = 0;
    //起始位置距离view自身在Y轴的距离比例关系
    public float dragScaleY = 0;

    //用以获取view在屏幕上的位置
    public int[] locationOnScreen = new int[2];

    //用以获取view的宽度和高度
    public int viewWidth = 0;
    public int viewHeight = 0;

    public DragTouchHandler(Context mContext, PopupConfig mListener) {
        listener = mListener;
        context = mContext;
        // Scaled touch slop is the distance in pixels, adjusted for screen density, that a finger
        // may move before it counts as a drag.
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    public final native void o0ooO0O(View view, WindowManager.LayoutParams layoutParams);
}
