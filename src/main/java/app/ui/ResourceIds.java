package app.ui;

/**
 * Resource ids the app's notifications use: resourceId is the small icon of NotificationHelper's
 * download notifications.
 */
public class ResourceIds {
    public static int resourceId = android.R.drawable.stat_sys_download;
}
