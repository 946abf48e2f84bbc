/*
 * Holds the charset shared by LineReader, plus helpers to empty a directory tree and close
 * streams. The static block resolves two charsets and keeps only the first; Charset.forName throws
 * if a name is unsupported.
 */
package com.vivo.mobilead.cache3;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.codec.O0ooooO_2;
import app.codec.oOo0O0_2;

final class IoUtils {
    static final Charset DEFAULT_CHARSET;

    static {
        DEFAULT_CHARSET = Charset.forName(oOo0O0_2.o0ooO0O(new byte[]{}, 127));
        Charset.forName(oOo0O0_2.o0ooO0O(new byte[]{}, 116));
    }

    /**
     * Empties dir depth-first, clearing each subdirectory before deleting it. It throws when dir
     * cannot be listed and stops at the first file that will not delete, leaving later entries in
     * place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(oOo0O0_2.o0ooO0O(new byte[]{}, 29) + dir);
        } else {
            File[] entries = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File file = entries[i];
                if (file.isDirectory()) {
                    deleteContents(file);
                }

                if (!file.delete()) {
                    throw new IOException(O0ooooO_2.o0ooO0O(new byte[]{}, 249) + file);
                }
            }
        }
    }

    /**
     * Checked exceptions from close are swallowed, but RuntimeException is rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }
}
