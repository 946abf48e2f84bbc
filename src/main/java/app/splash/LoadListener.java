/*
 * Receives load success and failure callbacks from AdLoader for one LoadTask. Both handlers are
 * native and can reach only that task.
 */
package app.splash;

import android.support.util._5IWMJ7;

import loader.AdLoader;

public class LoadListener implements AdLoader.AdListener {

    static {
        _5IWMJ7.classes3Init0(115);
    }

    public LoadListener(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public native void OOOooOO(AdLoader adLoader);

    @Override
    public native void o0ooO0O(String errorCode, String errorMsg);

    /**
     * Final and assigned in the constructor above, so it is set before either callback can run.
     */
    public final LoadTask loadTask;
}
