package com.vivo.mobilead.util;

public class TimeUtils {
    // The server's clock minus this device's, in ms; 0 until a server answer sets it.
    private static volatile long timeOffset = 0L;

    public static long getTimeOffset() {
        return timeOffset;
    }
}
