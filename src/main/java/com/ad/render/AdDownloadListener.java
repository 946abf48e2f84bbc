/*
 * Callback interface with four methods; only downloadActive and downloadFailed carry an int, and
 * downloadFailed also carries a String.
 */
package com.ad.render;

public interface AdDownloadListener {
    void appInstalled();

    void downloadActive(int i);

    void downloadFailed(int i, String str);

    void downloadFinished();
}
