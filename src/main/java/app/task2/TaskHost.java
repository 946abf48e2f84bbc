package app.task2;

import policy.AdPolicy;

import android.content.Context;

public class TaskHost {
    public boolean isRunning() { throw null; }
    public TaskController getController() { throw null; }
    public Context getContext() { throw null; }
    public TaskScheduler getScheduler() { throw null; }
    public ViewStateListener getListener() { throw null; }
    public AdPolicy getState() { throw null; }
    public int getProgress() { throw null; }
    public int getStatus() { throw null; }
    public void setStatus(int status) { throw null; }
    public Downloader getDownloader() { throw null; }
    public String getName() { throw null; }
}
