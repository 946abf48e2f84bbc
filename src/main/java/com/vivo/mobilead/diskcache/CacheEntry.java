/*
 * Value object for one disk-cache record, holding its URL, byte length and MIME type as immutable
 * fields plus a mutable timestamp, with a text form for logging.
 */
package com.vivo.mobilead.diskcache;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 磁盘缓存条目实体。
 */
public class CacheEntry {

    public final String url;
    public final long length;
    public final String mimeType;
    /**
     * Only non-final field; the three-argument constructor starts it at 0.
     */
    public long timestamp;

    public CacheEntry(String url, long length, String mimeType) {
        this(url, length, mimeType, 0L);
    }

    public CacheEntry(String url, long length, String mimeType, long timestamp) {
        this.url = url;
        this.length = length;
        this.mimeType = mimeType;
        this.timestamp = timestamp;
    }

    /**
     * Joins decoded label pieces with each field value and closes with a brace.
     */
    @Override
    public String toString() {
        return ByteStringDecoder.decode(new byte[]{
        },35) + url + '\''
                + ByteXorDecoder.decode(new byte[]{
                },146) + length
                + ByteXorDecoder.decode(new byte[]{
                },130) + mimeType + '\''
                + ByteXorDecoder.decode(new byte[]{
                },8) + timestamp + '\'' + '}';
    }
}
