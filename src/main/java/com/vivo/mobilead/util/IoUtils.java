/*
 * Closes resources without letting a close failure escape: close logs the failure through LogUtil,
 * and closeQuietly drops it.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

public class IoUtils {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    /**
     * A null array and null entries are skipped, and one failing close does not stop the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
