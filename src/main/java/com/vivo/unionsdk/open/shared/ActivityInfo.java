package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/**
 * A tracked activity and its last lifecycle state.
 */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }
}
