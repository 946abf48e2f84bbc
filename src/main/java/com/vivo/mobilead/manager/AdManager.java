/*
 * Shared entry point for app-level ad state: it takes its Context from AdManager2, lets a click
 * jump only while ActivityLifecycleManager reports the foreground, and builds AdData from JSON.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;

import com.vivo.mobilead.model.AdData;

import org.json.JSONObject;

public class AdManager {
    private static volatile AdManager instance;
    private String appId = "";

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        // Null until AdManager2.init has run.
        return AdManager2.getInstance().getContext();
    }

    public String getAppId() {
        return appId;
    }

    // An ad's click may leave for its target only while the app is in the foreground.
    public boolean isJumpAllowed(AdItem adItem) {
        return adItem != null && ActivityLifecycleManager.getInstance().isForeground();
    }

    public AdData parseAdData(JSONObject json) {
        // Null JSON gives null instead of an empty ad.
        return json == null ? null : new AdData(json);
    }
}
