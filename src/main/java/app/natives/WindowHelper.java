package app.natives;

import android.support.util._5IWMJ7;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗，全局配置
 */
public class WindowHelper {
    static {
        // Runs once at class initialization, before any method here executes.
        _5IWMJ7.classesInit0(167);

    }

    public static native void OOOooOO(View v);

    public static native void OO0Oo0(View v, int i);

    /**
     * Returns the field as is, which is null until some code assigns it.
     */
    public static WindowManager getWindowManager() {
        return windowManager;
    }

    public static WindowManager windowManager;
}
