/*
 * Fetches plugin settings from a server, then either launches the plugin at once or counts down to
 * a launch. While it waits, it polls for updates on a main-thread Handler. init must run first,
 * because every request reads the stored Context. Each server reply passes through applyConfig on
 * the main thread, and only replies whose status is 1 change anything. A CountDownTimer shows a
 * single warning toast near the end and calls launchPlugin when it finishes. launchPlugin acts
 * only once: it either reports and kills the process after 2 s, or reports and opens an activity
 * in the app's own package.
 */
package com.vivo.sdkplugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.model.OrderDetail;
import com.vivo.sdkplugin.parser.OrderParser;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.config.SharedPrefsReader;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PluginManager {
    private Context context;
    /**
     * Polling interval in minutes. It is replaced only by a positive server value, and the default
     * 10 gives a 600000 ms delay in scheduleRefresh.
     */
    private long intervalMinutes = 10L;
    private String appId;
    /**
     * This flag is set on the first launchPlugin call and never cleared, so the singleton launches
     * at most once per process.
     */
    private boolean launched = false;
    /**
     * Starts as an empty object and is replaced only by status-1 replies in applyConfig.
     */
    private OrderDetail config = new OrderDetail();
    private RefreshTimer countdownTimer;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays true until init overrides it, and picks the launch branch in launchPlugin.
     */
    private boolean debugMode = true;
    /**
     * Kept so the next scheduleRefresh can cancel the pending post before queuing a new one.
     */
    private Runnable refreshTask;

    /**
     * The holder idiom creates the instance lazily and thread-safely on first access through JVM
     * class initialization.
     */
    public static PluginManager getInstance() {
        return PluginManager.SingletonHolder.INSTANCE;
    }

    @SuppressLint({"LongLOGTag"})
    public void init(Context context, String appId, boolean debugMode) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 10), ByteStringDecoder.decode(new byte[]{}, 21));
        this.context = context;
        this.appId = appId;
        this.debugMode = debugMode;
        this.requestInitialConfig();
    }

    /**
     * 发起网络请求获取插件信息
     */
    public void requestInitialConfig() {
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 79), ByteXorDecoder.decode(new byte[]{}, 255));
        HashMap<String, String> params = new HashMap<>();
        this.addCommonParams(params);
        // A failure only schedules a delayed update request. A success is handed to applyConfig,
        // which moves work to the main thread whatever thread runs this callback.
        ReportClient.request(SdkConfig.initUrl, params, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 165), ByteXorDecoder.decode(new byte[]{}, 245) + errorInfo.toString());
                PluginManager.this.scheduleRefresh();
            }

            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 205), ByteXorDecoder.decode(new byte[]{}, 62));
                PluginManager.this.applyConfig(parsedData);
            }
        }, new OrderParser());
    }

    /**
     * 按 intervalMinutes 间隔定时请求刷新插件信息
     */
    private void scheduleRefresh() {
        try {
            // Removing the previous task first keeps at most one refresh pending. The try block
            // ensures that a failure here still lets the new task be posted.
            this.mainHandler.removeCallbacks(this.refreshTask);
        } catch (Exception e) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 219), ByteStringDecoder.decode(new byte[]{}, 59) + e);
        }

        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                PluginManager.this.requestConfigUpdate();
            }
        };
        // The delay is intervalMinutes × 60000 ms, for example 10 → 600000.
        this.mainHandler.postDelayed(this.refreshTask, this.intervalMinutes * 60000L);
    }

    private void requestConfigUpdate() {
        HashMap<String, String> params = new HashMap<>();
        this.addCommonParams(params);
        // The plugin id and status are sent only once a stored config has a non-empty plugin id.
        if (this.config != null && !TextUtils.isEmpty(this.config.getPluginId())) {
            params.put(ByteXorDecoder.decode(new byte[]{}, 144), this.config.getPluginId());
            params.put(ByteStringDecoder.decode(new byte[]{}, 122), String.valueOf(this.config.getStatus()));
        }

        // A failure reschedules polling. A success goes to applyConfig, which reschedules only in
        // its countdown branch, so a reply without status 1 ends polling.
        ReportClient.request(SdkConfig.updateUrl, params, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                PluginManager.this.scheduleRefresh();
            }

            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                PluginManager.this.applyConfig(parsedData);
            }
        }, new OrderParser());
    }

    private void applyConfig(ParsedData parsedData) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 113), ByteStringDecoder.decode(new byte[]{}, 78));
        // Posting to the main looper keeps config, intervalMinutes and the timer changes on one
        // thread. It also binds the CountDownTimer callbacks to the main thread.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Results of any other type are ignored.
                if (parsedData instanceof OrderDetail) {
                    OrderDetail orderDetail = (OrderDetail) parsedData;
                    if (orderDetail.getStatus() != 1) {
                        return;
                    }

                    PluginManager.this.config = orderDetail;
                    int refreshMinutes = orderDetail.getRefreshMinutes();
                    // A refresh time of zero or less means no countdown: the plugin launches right
                    // away.
                    if (refreshMinutes <= 0) {
                        PluginManager.this.launchPlugin();
                    } else {
                        int intervalMinutes = orderDetail.getIntervalMinutes();
                        // A non-positive interval keeps the previous polling interval.
                        if (intervalMinutes > 0) {
                            PluginManager.this.intervalMinutes = intervalMinutes;
                        }

                        // The old timer is cancelled so only one countdown is ever running and a
                        // stale one cannot finish.
                        if (PluginManager.this.countdownTimer != null) {
                            PluginManager.this.countdownTimer.cancel();
                        }

                        // Casting to long before multiplying avoids int overflow. For example, 15
                        // minutes gives 900000 ms, with a tick every 30000 ms.
                        PluginManager.this.countdownTimer = PluginManager.this.new RefreshTimer((long) refreshMinutes * 60000L, 30000L);
                        PluginManager.this.countdownTimer.start();
                        // Polling continues, so each later status-1 reply replaces the config and
                        // restarts the countdown from the new value.
                        PluginManager.this.scheduleRefresh();
                    }

                }
            }
        });
    }

    /**
     * Adds to the caller's map: appId, package name, a fixed pair, an extra pair on non-vivo
     * devices, then device parameters. It throws if init has not set context.
     */
    private void addCommonParams(HashMap<String, String> params) {
        params.put(ByteXorDecoder.decode(new byte[]{}, 212), this.appId);
        if (!Helpers.isVivoMobile()) {
            params.put(ByteStringDecoder.decode(new byte[]{}, 207), ByteStringDecoder.decode(new byte[]{}, 59));
        }

        String pkgName = this.context.getPackageName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 103), pkgName);
        params.put(ByteXorDecoder.decode(new byte[]{}, 40), ByteXorDecoder.decode(new byte[]{}, 226));
        UrlHelpers.appendDeviceParams(this.context, params);
    }

    @SuppressLint({"LongLOGTag"})
    public void launchPlugin() {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 22), ByteStringDecoder.decode(new byte[]{}, 82) + AccountManager.getInstance().hasResumedActivity());
        // A second call, from the timer finishing or from a reply with refresh minutes of zero or
        // less, does nothing.
        if (!this.launched) {
            this.launched = true;
            HashMap<String, String> commonparams = new HashMap<>();
            commonparams.put(ByteStringDecoder.decode(new byte[]{}, 6), ByteXorDecoder.decode(new byte[]{}, 223));
            if (!AccountManager.getInstance().hasResumedActivity()) {
                // 无前台页面时上报后结束当前进程
                commonparams.put(ByteXorDecoder.decode(new byte[]{}, 109), ByteXorDecoder.decode(new byte[]{}, 185));
                StatsReporter.reportWithDefaults(commonparams, this.context);
                // The kill is posted 2000 ms after the report call, on the main handler.
                this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Helpers.killCurrentProcess();
                    }
                }, 2000L);
            } else {
                try {
                    Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, 168));
                    HashMap<String, String> mMap = new HashMap<>();
                    // Release mode with a network connection sends code 1001 and fixed pairs.
                    // Debug mode or no connection sends code 1004, the config token and the
                    // package name.
                    if (!this.debugMode && NetworkUnit.isNetConnected(this.context)) {
                        commonparams.put(ByteXorDecoder.decode(new byte[]{}, 138), ByteStringDecoder.decode(new byte[]{}, 78));
                        mMap.put(ByteStringDecoder.decode(new byte[]{}, 117), ByteStringDecoder.decode(new byte[]{}, 137));
                        mMap.put(ByteStringDecoder.decode(new byte[]{}, 163), ByteXorDecoder.decode(new byte[]{}, 67));
                        mMap.put(ByteStringDecoder.decode(new byte[]{}, 121), String.valueOf(1001));
                    } else {
                        commonparams.put(ByteStringDecoder.decode(new byte[]{}, 14), ByteXorDecoder.decode(new byte[]{}, 23));
                        mMap.put(ByteXorDecoder.decode(new byte[]{}, 111), String.valueOf(1004));
                        if (this.config != null) {
                            String token = this.config.getToken();
                            mMap.put(ByteStringDecoder.decode(new byte[]{}, 179), token);
                        }

                        mMap.put(ByteXorDecoder.decode(new byte[]{}, 131), this.context.getPackageName());
                    }

                    // The report is issued before the intent is built, so it goes out even if
                    // startActivity later throws.
                    StatsReporter.reportWithDefaults(commonparams, this.context);
                    mMap.put(ByteStringDecoder.decode(new byte[]{}, 216), this.context.getPackageName());
                    // NEW_TASK is needed when an activity is started from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(UrlHelpers.appendParams(ByteStringDecoder.decode(new byte[]{}, 156), mMap)));
                    // Restricts intent resolution to this app's own package.
                    intent.setPackage(this.context.getPackageName());
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    LOG.e(ByteXorDecoder.decode(new byte[]{}, 251), ByteXorDecoder.decode(new byte[]{}, 237) + e);
                }

            }
        }
    }

    public class RefreshTimer extends CountDownTimer {
        /**
         * Belongs to each timer instance, so the new timer that applyConfig creates can warn
         * again.
         */
        private boolean warningShown = false;

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint({"LongLOGTag"})
        public void onTick(long millisUntilFinished) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 194), ByteXorDecoder.decode(new byte[]{}, 168) + millisUntilFinished);
            // 剩余时间向上取整为分钟，剩 10 分钟时只提示一次
            int remainingMinutes = (int) ((millisUntilFinished + 59999L) / 60000L);
            if (remainingMinutes == 10 && !this.warningShown) {
                this.warningShown = true;
                SharedPrefsReader sp = new SharedPrefsReader(PluginManager.this.context);
                // The tip text comes from shared preferences, with a built-in default.
                String tips = sp.getString(ByteStringDecoder.decode(new byte[]{}, 225), ByteStringDecoder.decode(new byte[]{}, 248));
                PluginManager.this.showToast(tips);
            }

        }

        @Override
        @SuppressLint({"LongLOGTag"})
        public void onFinish() {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 238), ByteXorDecoder.decode(new byte[]{}, 110));
            // Launching here relies on the launched flag to ignore repeats.
            PluginManager.this.launchPlugin();
        }
    }

    public static class SingletonHolder {
        public static final PluginManager INSTANCE = new PluginManager();

        public SingletonHolder() {
        }
    }

    /**
     * The toast is skipped when no activity is resumed, so nothing shows while the app is in the
     * background.
     */
    private void showToast(String tip) {
        if (!AccountManager.getInstance().hasResumedActivity()) {
            return;
        }
        Toast.makeText(this.context, tip, Toast.LENGTH_SHORT).show();
    }
}
