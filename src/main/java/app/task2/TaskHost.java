/*
 * Bundles what a task needs (context, controller, scheduler, view listener, ad policy, downloader
 * and name) as final references fixed at construction. It also holds two mutable ints for status
 * and progress. Both ints are volatile, so a value written on one thread is visible to reads on
 * another. No check ties status and progress together.
 */
package app.task2;

import app.ads.AdPolicy;

import android.content.Context;

public class TaskHost {
    private final Context context;
    private final TaskController controller;
    private final TaskScheduler scheduler;
    private final ViewStateListener listener;
    private final AdPolicy state;
    private final Downloader downloader;
    private final String name;
    /**
     * Only the value 1 has a meaning inside this class, where isRunning treats it as running.
     * Callers choose every other code.
     */
    private volatile int status;
    private volatile int progress;

    public TaskHost(Context context, TaskController controller, TaskScheduler scheduler, ViewStateListener listener,
                    AdPolicy state, Downloader downloader, String name) {
        this.context = context;
        this.controller = controller;
        this.scheduler = scheduler;
        this.listener = listener;
        this.state = state;
        this.downloader = downloader;
        this.name = name;
    }

    public boolean isRunning() { return status == 1; }
    public TaskController getController() { return controller; }
    public Context getContext() { return context; }
    public TaskScheduler getScheduler() { return scheduler; }
    public ViewStateListener getListener() { return listener; }
    public AdPolicy getState() { return state; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Downloader getDownloader() { return downloader; }
    public String getName() { return name; }
}
