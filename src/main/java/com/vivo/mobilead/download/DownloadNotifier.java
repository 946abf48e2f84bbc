/*
 * Shows one download-progress notification, reusing the same builder, channel and large icon
 * across calls. Callers get the singleton, call init with a context, then call showProgress
 * repeatedly; before init, showProgress returns without doing anything. One task tag at a time
 * owns the notification, and updates with a different tag are dropped. cancelNotification removes
 * notification id 11 and frees the tag for the next task.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobad.R;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.util.BitmapLoader;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DownloadNotifier {
    private Context context;
    private Notification.Builder builder;
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    /**
     * Cached large icon; it is looked up again when a new icon url arrives or while it is still
     * null.
     */
    private Bitmap largeIcon;
    /**
     * Last icon url that was looked up, kept so repeated calls with the same url skip the disk
     * cache.
     */
    private String iconUrl;
    /**
     * Tag of the task that owns the notification; empty means no owner, and cancelNotification
     * resets it to empty.
     */
    private String taskTag = "";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DownloadNotifier instance;

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance(){
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                // Second null check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before showProgress, which needs both the manager and the context.
     */
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, 18));
        this.context = context;
    }

    /**
     * progress is a percentage, and the int casts below truncate it, so 42.9 is shown and drawn as
     * 42.
     */
    public void showProgress(float progress, String url, String tag) {
        if (notificationManager == null || context == null) {
            return;
        }
        //当前重复一个任务更新通知
        if (!TextUtils.isEmpty(taskTag) && !taskTag.equals(tag)) {
            return;
        }
        // The first caller, or any caller after a cancel, claims the notification with its tag.
        taskTag = tag;
        if (Build.VERSION.SDK_INT >= 26) {
            // Created once per instance on API 26 and above, with lights, vibration and sound off
            // so frequent progress updates stay silent.
            if (channel == null) {
                channel = new NotificationChannel(ByteXorDecoder.decode(new byte[]{}, 39),
                        ByteXorDecoder.decode(new byte[]{}, 49),
                        NotificationManager.IMPORTANCE_DEFAULT);
                //android 8通知适配
                channel.setDescription(ByteStringDecoder.decode(new byte[]{}, 133));
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Built only on the first call; later calls only change the icon, title and progress.
        if (builder == null) {
            //进度提示没弹过，初始化弹框样式
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, ByteXorDecoder.decode(new byte[]{}, 141));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false).setSmallIcon(R.drawable.vivo_module_ad_download ).setPriority(Notification.PRIORITY_DEFAULT);
        }

        //加载icon
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            iconUrl = url;
            largeIcon = DiskCache.getInstance().getBitmap(iconUrl);
            builder.setLargeIcon(largeIcon);
        }
        // Fallback when no icon is set: retry the cache for the stored url, then load a bundled
        // bitmap.
        if (largeIcon == null) {
            largeIcon = DiskCache.getInstance().getBitmap(iconUrl);
            if (largeIcon == null) {
                largeIcon = BitmapLoader.loadBitmap(context, ByteStringDecoder.decode(new byte[]{}, 142));
            }
            builder.setLargeIcon(largeIcon);
        }

        if (builder != null && notificationManager != null) {
            builder.setContentTitle(ByteXorDecoder.decode(new byte[]{}, 9) + (int) (progress) + ByteStringDecoder.decode(new byte[]{}, 80));
            builder.setProgress(100, (int) (progress), false);
            // A fixed id makes each call replace the same notification, and cancelNotification
            // removes it with that id.
            notificationManager.notify(11, builder.build());
        }
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        taskTag = "";
    }
}
