/*
 * Receives load success, error and progress, and turns a format and content into a string.
 */
package app.ads.callback;

import app.ads.model.LoadResult;

public interface AdLoadListener {
    void onLoadSuccess(LoadResult result);
    void onLoadError(String error);
    void onLoadProgress(String contentType, String uriString);
    String parseLoadResult(String format, String content);
}
