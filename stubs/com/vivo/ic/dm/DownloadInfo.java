/*
 * Stand-in for the ad SDK maker's download manager library (see Downloads): one download.
 */
package com.vivo.ic.dm;

public class DownloadInfo {
    private final long id;
    private final String uri;
    private final String fileName;
    private final String hint;
    volatile int status = Downloads.Impl.STATUS_PENDING;
    volatile long lastMod;

    DownloadInfo(long id, String uri, String fileName, String hint) {
        this.id = id;
        this.uri = uri;
        this.fileName = fileName;
        this.hint = hint;
        this.lastMod = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHint() {
        return hint;
    }

    public long getLastMod() {
        return lastMod;
    }

    public int getStatus() {
        return status;
    }
}
