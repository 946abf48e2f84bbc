package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A page of the SDK run inside the host UnionActivity, which hands it its lifecycle.
 */
public abstract class ActivityDelegate {
    protected final Activity activity;
    protected final Map<String, String> params;
    protected final String packageName;

    public ActivityDelegate(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        this.packageName = activity.getPackageName();
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    /**
     * Whether the page took the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void forcePortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}
