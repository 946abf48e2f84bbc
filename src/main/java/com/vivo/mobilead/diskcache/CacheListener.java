/*
 * Told when a key's file is in the disk cache, with its entry, or told why caching failed.
 */
package com.vivo.mobilead.diskcache;

public interface CacheListener {
    void onCached(String key, CacheEntry entry);

    void onError(String key, Exception e);
}
