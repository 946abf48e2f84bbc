/*
 * A FrameLayout header whose setup, Refreshable callback, configuration change and detach handling
 * all run in native methods. Every constructor goes through the same native initializer, so the
 * header is set up identically whether it is built in code or inflated with attributes. It keeps a
 * RefreshLayout reference in a private field. A nested click listener stores the header it belongs
 * to, so that the native click handler can reach it.
 */
package app.ui.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util._5IWMJ7;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshHeader extends FrameLayout implements Refreshable {
    private View iconView;
    private RefreshLayout refreshLayout;
    private TextView titleView;

    static {
        // Runs once when the class loads, before any constructor or native method of the class is
        // used.
        _5IWMJ7.classesInit0(709);
    }

    public RefreshHeader(@NonNull Context context) {
        super(context);
        oo0o0OO(context);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        oo0o0OO(context);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        oo0o0OO(context);
    }

    // Implemented in the native library, which binds these methods by name.
    private native void oo0o0OO(Context context);

    @Override
    public native void o0ooO0O();

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native void onDetachedFromWindow();

    public native RefreshLayout OOOOO0O0();

    /**
     * Click handler bound to one header at construction; the click itself is handled natively.
     */
    public static class ClickListener implements View.OnClickListener {

        public final RefreshHeader refreshHeader;

        static {
            _5IWMJ7.classesInit0(332);
        }

        public ClickListener(RefreshHeader refreshHeader) {
            this.refreshHeader = refreshHeader;
        }

        @Override
        public native void onClick(View v);
    }

    /**
     * Reads the private field directly, with no native call; a null header throws
     * NullPointerException.
     */
    public static RefreshLayout getRefreshLayout(RefreshHeader refreshHeader) {
        return refreshHeader.refreshLayout;
    }
}
