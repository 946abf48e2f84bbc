/*
 * Download contract that reports back through Callback2, with a File on completion or an int code
 * and an Exception on error.
 */
package app.task2;

import java.io.File;

public interface Downloader {
    void download(String url, Callback2 cb);

    interface Callback2 {
        void onComplete(File file, Object object);

        void onError(Object object, int code, Exception e);
    }
}
