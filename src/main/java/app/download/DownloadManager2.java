/*
 * Keeps download bookkeeping: DownloadRequest values describe a download, task ids map to requests
 * and listeners, and two URL-keyed maps are kept alongside them. The constructor subscribes the
 * manager to the default EventBus, so DownloadEvent objects posted on the bus reach onMessageEvent
 * on the main thread; enqueueing, lookup and dispatch sit in native methods.
 */
package app.download;

import android.content.Context;
import android.support.util._5IWMJ7;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {
    public static DownloadManager2 instance;
    public Context context;

    public HashMap<Long, DownloadListener2> listeners;
    public HashMap<String, Boolean> finishedUrls;

    public HashMap<String, Boolean> downloadingUrls;

    public HashMap<Long, DownloadRequest> requests;

    static {
        _5IWMJ7.classesInit0(335);
    }

    public static class DownloadRequest {
        public String url, fileName;
        /**
         * Defaults when no setter is called: priority 1 and one thread, resumable and wifiOnly
         * false, title and mimeType empty, while fileName stays null.
         */
        public int priority = 1, threadCount = 1;
        public boolean resumable, wifiOnly;
        public String title = "", mimeType = "";

        static {
            _5IWMJ7.classesInit0(185);
        }

        public DownloadRequest(String url){
            this.url = url;
        }

        /**
         * These static accessors read the fields directly, so passing a null request throws
         * NullPointerException.
         */
        public static String getTitle(DownloadRequest request) {
            return request.title;
        }

        public static String getMimeType(DownloadRequest request) {
            return request.mimeType;
        }

        public static boolean isWifiOnly(DownloadRequest request) {
            return request.wifiOnly;
        }

        public static boolean isResumable(DownloadRequest request) {
            return request.resumable;
        }

        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public static int getThreadCount(DownloadRequest request) {
            return request.threadCount;
        }

        public static String getFileName(DownloadRequest request) {
            return request.fileName;
        }

        public static int getPriority(DownloadRequest request) {
            return request.priority;
        }

        public native DownloadRequest O0O0O0o(int value);
        public native DownloadRequest OOO0O0OO(String value);
        public native DownloadRequest ooOOo0o(String value);
        public native DownloadRequest OOOOO0O0(boolean value);
        public native DownloadRequest oo0O0O0(int value);
        public native DownloadRequest oO0o0O0(boolean value);
    }


    public DownloadManager2(Context context) {
        this.context = context;
        requests = new HashMap<>();
        downloadingUrls = new HashMap<>();
        finishedUrls=new HashMap<>();
        listeners=new HashMap<>();

        // Registering here is what lets the @Subscribe method receive events; EventBus keeps a
        // reference to this instance until it is unregistered, and registering the same object a
        // second time throws EventBusException.
        EventBus.getDefault().register(this);
    }

    public static native DownloadManager2 oOo0O0(Context context);
    public native void o0ooO0O(long taskId, DownloadListener2 listener);
    public final native String oo0o0O0(Context context);
    public native long O0OO0oo(DownloadRequest request);
    public final native long O0ooooO(DownloadRequest request);

    public native void OO0Oo0(String url);

    public interface DownloadListener2{
        void onEvent(DownloadEvent downloadEvent);
    }

    public final native void OOOooOO(long id);

    /**
     * ThreadMode.MAIN makes EventBus call this on the Android main thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(DownloadEvent downloadEvent);
}
