/*
 * Holds the state that notification work for one Context shares. The constructor looks up a system
 * service by a decoded name, casts it to NotificationManager and creates two empty caches keyed by
 * String, one holding Strings and one holding Files. The builder, view, notification and cache
 * handling happen in the native methods, which work on these public fields.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.util._5IWMJ7;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.ui.ResourceIds;

public class NotificationHelper {

    public static NotificationHelper instance;
    public HashMap<String, String> stringCache;
    public HashMap<String, File> fileCache;
    public NotificationCompat.Builder builder;
    /**
     * Copied from ResourceIds once, when each instance is created, so later changes to that static
     * value do not reach existing helpers.
     */
    public int iconResId = ResourceIds.resourceId;
    public RemoteViews remoteViews;
    public Notification notification;
    public Context context;
    public NotificationManager notificationManager;

    static {
        // Runs once when the class loads, before any constructor or static method of this class
        // can run.
        _5IWMJ7.classesInit0(120);
    }

    public static native NotificationHelper OOOOO0O0(Context context);

    public NotificationHelper(Context context) {
        // A null service passes the cast, but a service of another type throws ClassCastException
        // here, before any field is set.
        notificationManager = (NotificationManager)
                context.getSystemService(ByteStringDecoder.decode(new byte[]{}, 163));
        this.context = context;
        this.stringCache = new HashMap<>();
        this.fileCache = new HashMap<>();
    }

    public final native NotificationCompat.Builder OO0Oo0(Context context, int iconResId, String title, String description, String channelId, int notificationId, int type);

    public final native NotificationCompat.Builder oo0o0O0(Context context, int iconResId, String title,
                                                    String content, String channel, int id,
                                                    int progress);

    public native void ooOOo0o(int progress, String text);

    public native void o0ooO0O(int id);

    public native void oo0O0O0(String title, String content, String channel, int id, int progress);

    public final native int oOo0O0(String key);

    public native void O0OO0oo(File file, String key);

    public native File oo0o0OO(String key);

    public native long O0ooooO(byte[] bytes);

    public native void OOOooOO(String key);
}
