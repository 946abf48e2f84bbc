/*
 * Adapts a DownloadWorker to CallbackToFutureAdapter: the adapter calls attachCompleter once with
 * the completer of the future it builds, and the returned object serves as that future's debug
 * label.
 */
package app.download;

import android.support.util._5IWMJ7;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DownloadResolver implements CallbackToFutureAdapter.Resolver{
    public final DownloadWorker worker;

    static {
        _5IWMJ7.classesInit0(493);
    }

    public DownloadResolver(DownloadWorker worker) {
        this.worker=worker;
    }

    @Override public final native Object attachCompleter(CallbackToFutureAdapter.Completer completer);
}
