/*
 * Stream, file and digest helpers that report failure by return value instead of by exception:
 * copyToFile gives false and digest gives null, each after logging through LOG. closeQuietly
 * closes what the helpers opened and swallows close errors; toHex turns digest bytes into
 * lower-case hex for digest and for other classes in the package.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the stream to the file (parent folders made); closes the stream when closeInput is set.
     */
    public static boolean copyToFile(InputStream in, File dest, boolean closeInput) {
        OutputStream out = null;
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                // The result of mkdirs is not checked; a folder that could not be made shows as
                // FileOutputStream failing below.
                parent.mkdirs();
            }
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read gives -1; if a read or write fails, the part
            // already written stays in dest.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LOG.e(FileUtils.class.getSimpleName(), String.valueOf(e), e);
            return false;
        } finally {
            // The output is always closed here; the input only when closeInput is set, otherwise
            // the caller still owns it.
            closeQuietly(out);
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Folders are emptied depth-first before their own delete; listFiles gives null for a
        // plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * The file's digest by the named algorithm as lower-case hex, or null when it cannot be read.
     */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            LOG.e(FileUtils.class.getSimpleName(), String.valueOf(e));
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gives two hex digits, high nibble first; masking with 0xF drops the sign
            // bits, so byte -1 gives ff and byte 10 gives 0a.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
