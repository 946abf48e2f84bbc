package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.vivo.mobilead.cache.AdRequest;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.network.UrlPinger;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Keeps the ad requests that could not be sent in the database and sends them again once the
 * network is back: it registers the network-change receiver, which calls back here.
 */
public class AdTaskManager {
    private static volatile AdTaskManager instance;
    private NetworkChangeReceiver receiver;

    public static AdTaskManager getInstance() {
        if (instance == null) {
            synchronized (AdTaskManager.class) {
                if (instance == null) {
                    instance = new AdTaskManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // The receiver handles one change to a connected network only: it is taken off here.
    public synchronized void onNetworkAvailable() {
        Context context = AdManager2.getInstance().getContext();
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void retryPending() {
        new Thread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdRequest request : CacheDatabase.getInstance().loadEntries()) {
                    if (new UrlPinger().ping(request.getUrl())) {
                        CacheDatabase.getInstance().deleteEntry(request);
                    }
                }
            }
        }).start();
    }

    public static String replaceParam(String url, String placeholder, String value) {
        return url == null ? null : url.replace(placeholder, value);
    }
}
