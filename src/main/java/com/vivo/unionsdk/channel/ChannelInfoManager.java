/*
 * Singleton that obtains a channel parameter string, caches it through ChannelStore, checks it
 * against a remote config and passes the outcome to registered callbacks on the main thread. init
 * must run first: it restores the cached parameters and status, or else starts ChannelReader with
 * this object as the callback. loadChannelInfo asks NetChannelReader in the same way. The
 * initialized flag gates onReadResult and registerCallback: the former acts only while it is
 * false, the latter only requests delivery once it is true. status is set from the config response
 * code, and a value of 1 makes every delivery use the stored parameters.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * Channel information manager
 * 渠道信息管理类，对渠道信息读取进行了封装
 */
public class ChannelInfoManager implements ChannelInfoCallback {

    //是否初始化的标记，用于判断是否可以进行注册回调
    private AtomicBoolean initialized = new AtomicBoolean(false);
    //当前是否正在请求
    private AtomicBoolean requesting = new AtomicBoolean(false);

    //当前渠道信息状态，取值为0、1、2
    private int status = 0;

    //Context
    private Context appContext;
    //渠道信息字符串
    private String channelParams;

    //渠道信息回调集合
    private List<ChannelInfoCallback> callbacks;

    private String pendingResult = null;

    /**
     * Callbacks are posted to the main looper, whichever thread delivered the result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChannelInfoManager() {
        // Vector synchronizes each call, because callbacks are added by callers and iterated
        // inside a runnable on the main thread.
        callbacks = new Vector<ChannelInfoCallback>();
    }

    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class only once, so every caller gets this same instance.
         */
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Get channel information string
     */
    public String getChannelParams() {
        return channelParams;
    }

    /**
     * Read the cached channel information while the program starts
     * 程序启动后会先读取本地缓存的渠道信息
     */
    public void init(Context context) {
        // Storing the application context avoids keeping the caller's context, such as an
        // Activity, alive in the singleton.
        this.appContext = context.getApplicationContext();
        //先尝试从本地缓存提取渠道信息
        channelParams = ChannelStore.getInstance(appContext).getChannelParams();
        if (TextUtils.isEmpty(channelParams)) {
            // initialized stays false here, so the first onReadResult call will be accepted.
            ChannelReader.readChannel(appContext, this);
        } else {
            //本地已有渠道信息，直接标记为已初始化并恢复状态
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 253)
                    ,
                    ByteStringDecoder.decode(new byte[]{}, 199));
            initialized.set(true);
             // A saved status of 1 makes later deliveries reuse the cached parameters without a
             // new config request.
             status = ChannelStore.getInstance(appContext).getChannelStatus();

        }
    }


    /**
     * Load the channel information online
     * 根据渠道号读取远程的渠道信息
     */
    public void loadChannelInfo() {
        if (!TextUtils.isEmpty(channelParams)) {
            return;
        }
        if (appContext == null) {
            return;
        }
        if (requesting.get()) {
            return;
        }
        // Clearing initialized lets onReadResult accept the network result even after an earlier
        // result was taken.
        initialized.set(false);
        requesting.set(true);
        NetChannelReader.getChannelInfo(appContext, appContext.getPackageName(), this);
    }


    /**
     * 注册渠道信息回调，包括渠道初始化回调、从服务器查询的渠道信息回调
     */
    public void registerCallback(ChannelInfoCallback callback) {
        // The callback is queued even before initialization, and onReadResult serves it later
        // through requestChannelInfo.
        callbacks.add(callback);
        //判断是否是初始化完渠道信息
        if (initialized.get()) {
            // With status 1, dispatchResult replaces the value with channelParams, so no request
            // is sent; any other status asks the server again.
            if (status == 1) {
                dispatchResult(pendingResult);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 247)
                    ,
                    ByteXorDecoder.decode(new byte[]{}, 145));
        }

    }


    @Override
    public void onReadResult(String result) {
        requesting.set(false);
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 56),
                ByteStringDecoder.decode(new byte[]{}, 251) + callbacks.size());
        // A result that arrives after initialization is logged and dropped.
        if (initialized.get()) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 121),
                    ByteStringDecoder.decode(new byte[]{}, 205));
            return;
        }
        initialized.set(true);
        // Even an empty result is stored and cached, and reportChannelInfo then skips it.
        this.channelParams = result;
        //缓存渠道信息
        ChannelStore.getInstance(appContext).saveChannelParams(channelParams);
        //上报渠道信息到服务器
        reportChannelInfo();
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }

    }

    /**
     * 请求渠道信息
     */
    private void requestChannelInfo() {
        // Without parameters, waiting callbacks are answered at once and no request is made.
        if (TextUtils.isEmpty(channelParams)) {
            dispatchResult(null);
            return;
        }
        ConfigRequester.requestConfig(appContext.getPackageName(), channelParams, new ResultCallback() {
            @Override
            public void onResult(int code, String result) {
                // Code 0 sets status 2, code 1 sets and saves status 1, and any other code resets
                // status to 0 and reports the code as an event. The server result is dispatched in
                // all three cases, but with code 1 the callbacks receive channelParams instead.
                if (code == 0) {
                    status = 2;
                } else if (code == 1) {
                    status = 1;
                    //保存状态，回调时改用本地渠道信息
                    ChannelStore.getInstance(appContext).saveChannelStatus(1);
                } else {
                    //其他结果码：重置状态并上报
                    status = 0;
                    StatsReporter.reportEvent(appContext, ByteXorDecoder.decode(new byte[]{}, 174), new String[]{String.valueOf(code)});
                }
                dispatchResult(result);
            }
        });

    }


    public interface ResultCallback {
        void onResult(int code, String result);
    }


    /**
     * Change to the main thread for callback
     */
    private void dispatchResult(final String params) {
        // Nothing is posted when no callback is waiting.
        if (callbacks.size() == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // status is read when the runnable runs, not when it is posted, and clearing the
                // list means a later registration triggers its own delivery.
                String useResult = params == null ? "" : params;
                if (status == 1) {
                    useResult = channelParams;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(useResult);
                }
                callbacks.clear();
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 5), ByteXorDecoder.decode(new byte[]{}, 148) + useResult);
            }
        });

    }

    /**
     * 上报渠道信息到服务器
     */
    private void reportChannelInfo() {
        // Nothing is sent for empty parameters or in local mode; otherwise the parameters go to
        // the server tagged with this package name.
        if (TextUtils.isEmpty(channelParams)) {
            return;
        }
        if (DynamicClientManager.getInstance().isLocalMode()) {
            return;
        }
        SendChannelInfoCommand cmd = new SendChannelInfoCommand();
        cmd.setParams(channelParams);
        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), cmd);
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 240), ByteXorDecoder.decode(new byte[]{}, 30) + channelParams);
    }


}
