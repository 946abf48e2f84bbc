/*
 * Declares native view-inspection entry points, which a native initializer in the static block
 * prepares when the class loads. Two plain Java helpers sit beside them: one counts a view's
 * ancestors and one returns its runtime class name.
 */
package com.vivo.mobilead.util.viewinfo;

import android.graphics.Rect;
import android.support.util._5IWMJ7;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视图相关的本地工具方法
 */
public class ViewInfoUtil {

    static {
        // 类加载时执行本地初始化
        _5IWMJ7.classes3Init0(63);
    }

    public ViewInfoUtil() {}

    public static native boolean a(AdItem adItem, AdClickInfo clickInfo);

    public static native int a(View view);

    public static native double b(View view);

    public static native double c(View view);

    public static native double a(double value);

    public static native int d(View view);

    public static native JSONArray e(View view);

    private static native JSONObject f(View view);

    public static native List<Rect> g(View view);

    public static native String h(View view);

    public static native int j(View view);

    public static native String i(View view);

    public static native String k(View view);

    public static native int l(View view);

    public static native int m(View view);

    private static native int a(View view, ViewGroup parent);

    // How many parents the view has up to its root.
    public static int getViewDepth(View view) {
        int depth = 0;
        // Only parents that are Views are counted, so the walk stops at the first parent that is
        // not a View, or at null. A detached view gives 0, and a view inside a layout inside the
        // window's decor view gives 2.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            depth++;
        }
        return depth;
    }

    public static String getViewClassName(View view) {
        // This is the runtime class, so a subclass reports its own fully qualified name rather
        // than that of a framework base class.
        return view.getClass().getName();
    }
}
