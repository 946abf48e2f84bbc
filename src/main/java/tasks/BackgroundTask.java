package tasks;

/**
 * A piece of work that runs off the main thread; execute is the work.
 */
public abstract class BackgroundTask {
    public abstract void execute();
}
