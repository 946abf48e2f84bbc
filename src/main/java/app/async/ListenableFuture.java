package app.async;

/**
 * A future that takes listeners, as ListenableWorker.startWork gives back (DownloadWorker).
 */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
