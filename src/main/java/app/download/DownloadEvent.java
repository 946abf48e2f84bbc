/*
 * Describes one download update for a task id as a plain value object whose fields are filled by
 * whichever of four constructors fits the update; fields that a constructor doesn't set keep the
 * Java defaults of 0 or null.
 */
package app.download;

import android.support.util._5IWMJ7;

public class DownloadEvent {
    public long taskId;
    public int state;
    public int progress;
    public long totalBytes;
    public String url;
    public int retries;
    public String path;
    public int status;

    static {
        _5IWMJ7.classesInit0(750);
    }

    /**
     * Chosen over the next overload when the fourth argument is an int: new DownloadEvent(id, s,
     * 50, 2) sets status to 2, while passing 2L instead would set totalBytes and leave status at
     * 0.
     */
    public DownloadEvent(long taskId, int state, int percent, int status){
        this.taskId = taskId;
        this.state = state;
        this.progress = percent;
        this.status = status;
    }

    public DownloadEvent(long taskId, int state, int percent, long totalBytes){
        this.taskId = taskId;
        this.state = state;
        this.progress = percent;
        this.totalBytes = totalBytes;
    }

    public DownloadEvent(long taskId, int state, int retries, String url){
        this.taskId = taskId;
        this.state = state;
        this.retries = retries;
        this.url = url;
    }

    public DownloadEvent(long taskId, int state, String path){
        this.taskId = taskId;
        this.state = state;
        this.path = path;
    }

    public native String OOOooOO();

    public native long o0ooO0O();

    public native int OO0Oo0();

    public native int oo0o0O0();
}
