package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

/**
 * A dialog page of the SDK run inside the host UnionActivity.
 */
public abstract class BasePlugin extends ActivityDelegate {
    public BasePlugin(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public abstract int getPluginId();
}
