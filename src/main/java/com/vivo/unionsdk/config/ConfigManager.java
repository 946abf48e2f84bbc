/*
 * Process-wide singleton that caches remote configuration in a SharedPrefsReader and refreshes it
 * from the server when it is stale. init must run first, because store, listeners and handler stay
 * null until it does. refresh queues a listener and decides whether the cache counts as current.
 * It then either notifies at once or calls fetchConfig. A successful fetch saves the returned map,
 * notifies and stamps the update time. Listeners are one-shot: each notification pass clears the
 * queue.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 各联控配置管理类
 */
public class ConfigManager {


    /**
     * Backs getString and receives the map saved after each successful fetch.
     */
    private SharedPrefsReader store;

    /**
     * Listeners waiting for the next notification pass; refresh adds to it and the main-thread
     * runnable empties it.
     */
    private List<UpdateListener> listeners;

    private Context context;
    /**
     * Bound to the main looper, so every onUpdated call runs on the main thread.
     */
    private Handler handler;
    private static long minuteMillis = 60 * 1000;
    /**
     * Default refresh interval in minutes; 60 × 60,000 gives 3,600,000 ms.
     */
    private static long defaultIntervalMinutes = 60;
    /**
     * Written only through setLoading, which both fetch callbacks call with false.
     */
    private boolean loading;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first used, which is on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();

        public static ConfigManager getInstance() {
            return instance;
        }
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Keeps the application context, so the singleton does not hold on to a caller's
        // shorter-lived context.
        this.context = context.getApplicationContext();
        store = new SharedPrefsReader(this.context);
        listeners = new Vector<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public void refresh(String packageName, UpdateListener listener) {
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 101), ByteStringDecoder.decode(new byte[]{}, 250) + packageName);
        if (listener != null) {
            listeners.add(listener);
        }
        // 为 true 时不请求服务端，只通知监听者
        boolean upToDate = false;
        String cachedApps = store.getString(ByteStringDecoder.decode(new byte[]{}, 42), "");
        // Uses a substring match on the cached value, so a name contained inside a longer listed
        // name also matches; an empty package name skips this check.
        if (!TextUtils.isEmpty(packageName) && cachedApps.contains(packageName)) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 100), ByteStringDecoder.decode(new byte[]{}, 25));
            upToDate = true;
        }

        // A value of 0 means no fetch has succeeded yet.
        long lastUpdateMillis = ChannelStore.getInstance(context).getLastUpdateTime();
        try {
            // The interval is stored as minutes in text. A non-numeric value throws, is logged,
            // and leaves upToDate unchanged. Example: with an interval of 60, a last update at T
            // and now at T+30 min, T+3,600,000 > now, so the cache counts as current.
            long intervalMinutes = Integer.parseInt(store.getString(ByteStringDecoder.decode(new byte[]{}, 131), String.valueOf(defaultIntervalMinutes)));
            long periodMillis = intervalMinutes * minuteMillis;
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 13), ByteXorDecoder.decode(new byte[]{}, 245) + periodMillis);
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 160), ByteXorDecoder.decode(new byte[]{}, 81) + lastUpdateMillis);
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 85), ByteStringDecoder.decode(new byte[]{}, 147) + System.currentTimeMillis());
            if (lastUpdateMillis + periodMillis > System.currentTimeMillis()) {
                upToDate = true;
            }
        } catch (Exception e) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 178), ByteStringDecoder.decode(new byte[]{}, 198) + e);
        }
        // Current cache: listeners are notified from stored data and no request is made.
        if (upToDate) {
            postListenersUpdate();
            return;
        }
        // Stale but previously fetched: listeners hear about the cached data now. Because that
        // pass clears them, the post-fetch pass reaches only listeners added later. On a first run
        // (time 0) listeners wait for the fetch.
        if (lastUpdateMillis != 0) {
            postListenersUpdate();
        }
        fetchConfig(packageName);

    }

    /**
     * The local variable refers to the shared list, not a copy; clearing it after the loop makes
     * each listener fire once.
     */
    private void postListenersUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<UpdateListener> list = listeners;
                for (UpdateListener listener2 : list) {
                    listener2.onUpdated();
                }
                listeners.clear();
            }
        });
    }

    // 从服务端获取最新配置
    private void fetchConfig(final String packageName) {
        // Sends fixed values, the package name, a stored value on API 29 and above, and the last
        // account from CookieSync.
        HashMap<String, String> params = new HashMap<>();
        params.put(ByteXorDecoder.decode(new byte[]{}, 118), ByteStringDecoder.decode(new byte[]{}, 35));
        params.put(ByteXorDecoder.decode(new byte[]{}, 241), packageName);
        params.put(ByteStringDecoder.decode(new byte[]{}, 32), ByteStringDecoder.decode(new byte[]{}, 253));
        if (Build.VERSION.SDK_INT >= 29) {
            SharedPrefsReader shareStore = new SharedPrefsReader(context);
            String lastOAID = shareStore.getString(ByteStringDecoder.decode(new byte[]{}, 176), "");
            params.put(ByteStringDecoder.decode(new byte[]{}, 62), lastOAID);
        }
        String lastAccount = CookieSync.getInstance(context).getLastAccount();
        params.put(ByteStringDecoder.decode(new byte[]{}, 213), lastAccount);
        ReportClient.request(SdkConfig.CONFIG_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // The map comes from ConfigParser, which is passed as this request's parser.
                Map<String, String> data = (Map<String, String>) parsedData.getData();
                if (data != null) {
                    // Saved before notifying, so listeners reading getString see the new values.
                    getStore(ConfigManager.this).save(data);
                }
                notifyListeners(ConfigManager.this);
                // The timestamp is set only on success; a failure keeps the old time, so the next
                // refresh tries again.
                ChannelStore.getInstance(getContext(ConfigManager.this)).setLastUpdateTime(System.currentTimeMillis());
                setLoading(ConfigManager.this, false);
            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                LOG.i(ByteStringDecoder.decode(new byte[]{}, 41), ByteXorDecoder.decode(new byte[]{}, 118) + errorInfo.toString());
                // A failure still notifies, so waiting listeners are released and read whatever
                // the store already holds.
                notifyListeners(ConfigManager.this);
                setLoading(ConfigManager.this, false);
            }
        }, new ConfigParser(context));
    }

    /**
     * Static accessors through which the anonymous fetch callback reaches the instance's state;
     * setLoading returns the value it stored.
     */
    public static boolean setLoading(ConfigManager configManager, boolean state) {
        configManager.loading = state;
        return state;
    }

    public static Context getContext(ConfigManager configManager) {
        return configManager.context;
    }

    public static SharedPrefsReader getStore(ConfigManager configManager) {
        return configManager.store;
    }

    public static void notifyListeners(ConfigManager configManager) {
        configManager.postListenersUpdate();
    }

    public static List getListeners(ConfigManager configManager) {
        return configManager.listeners;
    }

    /**
     * Called once per notification pass, after which the listener is dropped.
     */
    public interface UpdateListener {
        void onUpdated();
    }

}
