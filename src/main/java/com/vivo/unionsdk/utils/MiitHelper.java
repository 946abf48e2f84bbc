package com.vivo.unionsdk.utils;

/**
 * The device-id SDK's edition: the outward (overseas) edition adds a service-area check to the
 * manifest self-check. This build carries the home edition.
 */
public class MiitHelper {
    private static final boolean OUTWARD_EDITION = false;

    public static boolean isOutward() {
        return OUTWARD_EDITION;
    }
}
