/*
 * Implements ActivityAdLoader with four native methods for loading, showing and closing ads by ad
 * id. The @ServiceImpl annotation marks it as an implementation of that interface. LoadTask and
 * ShowTask each hold a DefaultService with an activity and ad id, so work for this service can be
 * posted as Runnables.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.support.util._5IWMJ7;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.callback.ActivityAdLoader;

@ServiceImpl
public class DefaultService implements ActivityAdLoader {

    static {
        _5IWMJ7.classes3Init0(56);
    }

    @Override
    public native void loadWithContext(Context context, String adId, String loadData, String loadData2);

    @Override
    public native void closeInActivity(Activity activity, String adId);

    @Override
    public native void showInActivity(Activity activity, String adId, String loadData);

    @Override
    public native void loadInActivity(Activity activity, String adId);
}
