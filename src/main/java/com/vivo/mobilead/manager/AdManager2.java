/*
 * Holds the application Context and the time of initialization, which init sets and the other
 * managers read.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

public class AdManager2 {
    private static volatile AdManager2 instance;
    private Context context;
    private long initTime;

    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application Context is kept, so no Activity passed in is held; a null context
        // throws here.
        this.context = context.getApplicationContext();
        this.initTime = System.currentTimeMillis();
    }

    public Context getContext() {
        return context;
    }

    public long getInitTime() {
        return initTime;
    }
}
