package com.vivo.mobilead.util;

import java.util.concurrent.atomic.AtomicLong;

public class AdComponentInfoUtils {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public static void validateAdType(int adType) {
        if (adType <= 0) {
            throw new IllegalArgumentException(String.valueOf(adType));
        }
    }

    // A number that grows with each ad request of this process.
    public static long getSequence() {
        return SEQUENCE.incrementAndGet();
    }
}
