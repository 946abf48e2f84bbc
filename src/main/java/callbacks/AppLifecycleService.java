package callbacks;

import app.ads.callback.AdLifecycleMarker;

import android.app.Activity;
import android.content.Context;
import android.support.util._5IWMJ7;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * The static block runs once, when the class is initialized, before any instance exists or static
 * member runs.
 */
@ServiceImpl
public class AppLifecycleService implements AdLifecycleMarker {

    static {
        _5IWMJ7.classesInit0(521);
    }

    @Override
    public native void O0O0O0o();

    @Override
    public native void O0OO0oo(Activity init);

    @Override
    public native void o0ooO0O(Context context);

    @Override
    public native void oOo0O0(Activity init);

    @Override
    public native void oo0o0OO(Activity init);
}
