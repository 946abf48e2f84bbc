/*
 * Stand-in for the ad SDK maker's download manager library (see Downloads): settings shared by
 * all downloads.
 */
package com.vivo.ic.dm;

public class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();
    private volatile int concurrentDownloadsAllowed = 1;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int allowed) {
        this.concurrentDownloadsAllowed = allowed;
    }

    public int getConcurrentDownloadsAllowed() {
        return concurrentDownloadsAllowed;
    }
}
