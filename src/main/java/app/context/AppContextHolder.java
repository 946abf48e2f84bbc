package app.context;

import android.content.Context;

import app.sdk.SdkCore;

/**
 * The application context, as SdkCore holds it.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkCore.getInstance().getContext();
    }
}
