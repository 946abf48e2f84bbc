/*
 * Carries the settings of one download request as final fields, each set once in the constructor,
 * together with the DownloadWorker and a second OkHttp Callback it was built for, so that OkHttp's
 * response and failure callbacks can reach them; both callback bodies are native.
 */
package app.download;

import android.support.util._5IWMJ7;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final DownloadWorker worker;
    public final long taskId;
    public final Callback callback;
    public final boolean resumable;
    public final String url;
    public final String path;
    public final int threadCount;
    public final int priority;
    public final String mimeType;
    public final File file;
    public final boolean wifiOnly;

    static {
        // Runs once when the class is initialized, before the first instance is built or either
        // native callback can run.
        _5IWMJ7.classesInit0(819);
    }

    public DownloadCallback(DownloadWorker worker, long taskId, Callback callback, boolean resumable, String url, String path, int threadCount, int priority, String mime, File file, boolean wifiOnly){
        this.worker = worker;
        this.taskId = taskId;
        this.callback = callback;
        this.resumable = resumable;
        this.url = url;
        this.path = path;
        this.threadCount = threadCount;
        this.priority = priority;
        this.mimeType = mime;
        this.file = file;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
