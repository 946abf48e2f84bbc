/*
 * A FrameLayout that owns a RecyclerView and an AdListAdapter, with many view fields and state
 * flags, and that serves as its own touch listener. Construction, record binding, touch handling,
 * configuration and detach handling, and every interface method are native. On the Java side the
 * class keeps the state fields and exposes them through static accessors that take the instance as
 * a parameter. The nested runnables and listeners each hold the layout they were created for.
 * setData is the untyped entry point and casts its argument before passing it to the native
 * binder.
 */
package app.ui.recycler;

import app.bridge2.NativeRecord;

import app.list.AdListAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util._5IWMJ7;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RefreshLayout extends FrameLayout implements AdapterHost<NativeRecord>, LayoutHost, View.OnTouchListener {
    private View headerView;
    private TextView titleView;
    /**
     * Defaults to false; in this file it is read and written only through isRefreshing and
     * setRefreshing.
     */
    private boolean refreshing;
    private TextView subtitleView;
    private ImageView iconView;
    private TextView footerView;
    private AdListAdapter headerHost;
    private RecyclerView recyclerView;
    /**
     * Defaults to 0; in this file it is used only through the static scroll offset accessors.
     */
    private int scrollOffset;
    private TextView hintView;
    private TextView loadingView;
    /**
     * Stays false until setPullable is called or native code assigns it.
     */
    private boolean pullable;
    private TextView emptyView;
    private TextView retryView;
    private TextView itemCount;
    private TextView errorView;
    private boolean loadingMore;
    /**
     * Both flags default to true; isShowFooter reads showFooter, while showHeader has no accessor
     * in this class.
     */
    private boolean showHeader = true;
    private boolean showFooter = true;

    static {
        // Runs once at class load, before any constructor or native method of the layout is used.
        _5IWMJ7.classesInit0(744);
    }

    /**
     * Every constructor ends in the same native initializer, so setup does not depend on which one
     * created the view.
     */
    public RefreshLayout(@NonNull Context context) {
        super(context);
        O0OOo(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        O0OOo(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        O0OOo(context);
    }

    // Implemented in the native library, which binds these methods by name.
    private native void O0OOo(Context context);

    public native void ooooO0o(NativeRecord record);

    private native void O0oooo(Context context);

    @Override
    public native void o0ooO0O();

    private native void ooOOo0o();

    private native void O0O0O0o(View header);

    private native void oO0o0O0(Context context);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native boolean onTouch(View v, MotionEvent event);

    @Override
    public native RecyclerView O0OO0oo();

    @Override
    public native View O0ooooO();

    @Override
    public native View OO0Oo0();

    @Override
    public native View OOOooOO();

    @Override
    public native View oOo0O0();

    @Override
    public native View oo0o0O0();

    @Override
    public native int oo0o0OO();

    /**
     * Runnable bound to one layout at construction; its run body is native.
     */
    public static class ActionRunnable implements Runnable {

        public final RefreshLayout refreshLayout;

        static {
            _5IWMJ7.classesInit0(708);
        }

        public ActionRunnable(RefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public native void run();
    }

    /**
     * Runnable holding both a layout and a specific view, each fixed at construction.
     */
    public static class ViewRunnable implements Runnable {

        public final RefreshLayout refreshLayout;
        public final View view;

        static {
            _5IWMJ7.classesInit0(627);
        }

        public ViewRunnable(RefreshLayout refreshLayout, View view) {
            this.refreshLayout = refreshLayout;
            this.view = view;
        }

        @Override
        public native void run();
    }

    /**
     * Overrides only onScrollStateChanged, so it receives scroll-state changes but not the
     * per-scroll onScrolled callbacks.
     */
    public static class ScrollListener extends RecyclerView.OnScrollListener {

        public final RefreshLayout refreshLayout;

        static {
            _5IWMJ7.classesInit0(625);
        }

        public ScrollListener(RefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /**
     * View.OnScrollChangeListener exists from Android API level 23, so this class can only be
     * registered on devices at that level or newer.
     */
    public static class ScrollChangeListener implements View.OnScrollChangeListener {

        public final RefreshLayout refreshLayout;

        static {
            _5IWMJ7.classesInit0(17);
        }

        public ScrollChangeListener(RefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public native void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Overrides only onChanged, so range notifications such as notifyItemInserted do not reach it;
     * it fires on notifyDataSetChanged.
     */
    public static class AdapterObserver extends RecyclerView.AdapterDataObserver {

        public final RefreshLayout refreshLayout;

        static {
            _5IWMJ7.classesInit0(59);
        }

        public AdapterObserver(RefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public native void onChanged();
    }

    /**
     * Static accessors take the layout explicitly and read or write fields directly, with no side
     * effects; passing null throws NullPointerException.
     */
    public static boolean isRefreshing(RefreshLayout obj) {
        return obj.refreshing;
    }

    /**
     * Returns the value just assigned, so a caller can set and test in one expression; the other
     * static setters behave the same way.
     */
    public static boolean setRefreshing(RefreshLayout obj, boolean refreshing) {
        return obj.refreshing = refreshing;
    }

    public static boolean isShowFooter(RefreshLayout obj) {
        return obj.showFooter;
    }

    public static boolean isLoadingMore(RefreshLayout obj) {
        return obj.loadingMore;
    }

    public static boolean setLoadingMore(RefreshLayout obj, boolean loadingMore) {
        return obj.loadingMore = loadingMore;
    }

    public static TextView getErrorView(RefreshLayout obj) {
        return obj.errorView;
    }

    public static TextView getEmptyView(RefreshLayout obj) {
        return obj.emptyView;
    }

    public static TextView getRetryView(RefreshLayout obj) {
        return obj.retryView;
    }

    public static TextView getTitleView(RefreshLayout obj) {
        return obj.titleView;
    }

    public static TextView getHintView(RefreshLayout obj) {
        return obj.hintView;
    }

    public static View getHeaderView(RefreshLayout obj) {
        return obj.headerView;
    }

    /**
     * Returns the AdListAdapter held in the field named headerHost, or null if nothing has
     * assigned it.
     */
    public static AdListAdapter getAdapterHost(RefreshLayout obj) {
        return obj.headerHost;
    }

    public static RecyclerView getRecyclerView(RefreshLayout obj) {
        return obj.recyclerView;
    }

    public static boolean isPullable(RefreshLayout obj) {
        return obj.pullable;
    }

    public static boolean setPullable(RefreshLayout obj, boolean pullable) {
        return obj.pullable = pullable;
    }

    public static int getScrollOffset(RefreshLayout obj) {
        return obj.scrollOffset;
    }

    public static int setScrollOffset(RefreshLayout obj, int scrollOffset) {
        return obj.scrollOffset = scrollOffset;
    }

    /**
     * An argument that is not a NativeRecord makes the cast throw ClassCastException; null passes
     * the cast and reaches the native method as null.
     */
    public void setData(Object data) {
        ooooO0o((NativeRecord) data);
    }
}
