package com.vivo.mobilead.cache2;

/**
 * A line of the APK cache's index: the state, the file's and the link's names, size and time.
 */
public class CacheEntry {
    public String state;
    public String md5Name;
    public String md5Link;
    public long fileSize;
    public long time;
}
