/*
 * File helpers for SDK caching. Directory getters build fixed subfolders under the external cache,
 * falling back to the internal cache, under the private app dir or under the cache dir, and create
 * most of them when missing. Cache lookups map a URL to an MD5 name and refresh modification times
 * on hits. Byte and UTF-8 string helpers read and write files, with writeFileAtomic replacing an
 * existing file through a renamed temporary sibling. Copy and move helpers stream or rename files.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.constants.CharsetConstants;
import app.context.AppContextHolder;

public class FileUtils2 {
    public static final String logTag = ByteXorDecoder.decode(new byte[]{}, 0x15);

    /**
     * The url is used as a relative path under getDataDir, not hashed. The File is returned even
     * when it does not exist, and only an existing file gets its modification time bumped. An
     * empty url or a missing data dir gives null, as does any exception.
     */
    public static File touchCachedFile(String url) {
        File cachedFile = null;
        try {
            File dataDir = getDataDir();
            if (!TextUtils.isEmpty(url) && dataDir != null && dataDir.exists()) {
                cachedFile = new File(dataDir, url);
                if (cachedFile.exists()) {
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            AppLog.logError(logTag, ByteXorDecoder.decode(new byte[]{}, 0x12), e);
            return null;
        }
        return cachedFile;
    }

    /**
     * An entry is the MD5 key file plus a companion named by the key with a suffix; the companion
     * decides presence. When both exist, both get touched and the key file is returned. When the
     * companion exists alone, it is deleted and the result is null. When there is no companion,
     * the result is null.
     */
    public static File findCachedFile(String url) {
        try {
            File sdkCacheDir = getSdkCacheDir();
            String key = toFileKey(url);
            if (!TextUtils.isEmpty(key)) {
                File cacheDataFile = new File(sdkCacheDir, key + ByteStringDecoder.decode(new byte[]{}, 0x39));
                File cacheFile = new File(sdkCacheDir, key);
                if (cacheDataFile.exists()) {
                    if (cacheFile.exists()) {
                        cacheFile.setLastModified(System.currentTimeMillis());
                        cacheDataFile.setLastModified(System.currentTimeMillis());
                        AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 0x1F), cacheFile.getName());
                        return cacheFile;
                    }
                    // Deleting an orphaned companion makes later lookups for this URL miss
                    // directly.
                    cacheDataFile.delete();
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            AppLog.logError(logTag, ByteStringDecoder.decode(new byte[]{}, 0x7B), e);
            return null;
        }
    }

    /**
     * toFileKey and toCacheKey both return Md5Util.md5(url), so they give the same name for the
     * same URL.
     */
    public static String toFileKey(String url) {
        return Md5Util.md5(url);
    }

    public static String toCacheKey(String url) {
        return Md5Util.md5(url);
    }

    /**
     * Null file or null data returns false; an empty array still opens the file, creating or
     * truncating it. An IOException returns false.
     */
    public static boolean saveBytes(File file, byte[] data) {
        if (file != null && data != null) {
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.flush();
                out.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike saveBytes, an empty array is skipped, leaving any existing file unchanged, and
     * failures propagate to the caller after the buffered stream is closed.
     */
    public static void writeBytes(File file, byte[] data) throws Exception {
        if (file != null && data != null && data.length != 0) {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(data);
                bos.flush();
            } catch (Throwable th) {
                if (bos != null) {
                    bos.close();
                }
                throw th;
            }
            bos.close();
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call. A missing file or an
     * IOException gives null; other throwables propagate after the stream is closed.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream bis = null;
        byte[] bytes;
        try {
            // Opening can still fail if the file vanished after the exists check; the outer
            // IOException catch turns that into null.
            FileInputStream bis2 = new FileInputStream(file);
            try {
                int count = bis2.available();
                bytes = new byte[count];
                bis2.read(bytes);
                // A close failure after a successful read is ignored, so the bytes are still
                // returned.
                try {
                    bis2.close();
                } catch (IOException ignored) {
                }
            } catch (IOException ex) {
                bis = bis2;
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            } catch (Throwable th) {
                bis = bis2;
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        } catch (IOException ex) {
            return null;
        } catch (Throwable th) {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        return bytes;
    }

    public static String readString(File file) {
        byte[] value = readBytes(file);
        if (value != null) {
            // Decodes as UTF-8; a null from readBytes passes through as null.
            return new String(value, CharsetConstants.utf8);
        }
        return null;
    }

    public static boolean saveString(File file, String content) {
        // Null or empty content returns false without touching the file.
        if (file != null && !TextUtils.isEmpty(content)) {
            return saveBytes(file, content.getBytes(CharsetConstants.utf8));
        }
        return false;
    }

    public static void writeString(File file, String content) throws Exception {
        // Goes through writeFileAtomic, so an existing file is replaced through a temporary
        // sibling; empty content is ignored and write errors propagate.
        if (file != null && !TextUtils.isEmpty(content)) {
            writeFileAtomic(file, content.getBytes(CharsetConstants.utf8));
        }
    }

    public static File getPrivateDir() {
        // Context.getDir with mode 0 (MODE_PRIVATE) creates the directory under the app's data
        // area if needed.
        return AppContextHolder.getInstance().getContext().getDir(ByteXorDecoder.decode(new byte[]{}, 0xCA), 0);
    }

    public static File getPrivateFile(String fileName) {
        File file = getPrivateDir();
        return new File(file.getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Only builds paths, a fixed child inside fileName's private path; nothing is created on disk.
     */
    public static File getSubFile(String fileName) {
        File file = getPrivateFile(fileName);
        return new File(file.getAbsolutePath() + File.separator + ByteXorDecoder.decode(new byte[]{}, 0xE4));
    }

    public static File getSdkCacheDir() {
        // Sits under getRootDir, which sits under getExternalOrInternalCache; each level calls
        // mkdirs when missing and is returned whether or not mkdirs succeeded.
        File file = new File(getRootDir(), ByteStringDecoder.decode(new byte[]{}, 0x1A));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getContextCacheDir(Context context) {
        // Goes through the application context, so the path is the same whichever Context is
        // passed.
        File file = new File(context.getApplicationContext().getCacheDir(), ByteStringDecoder.decode(new byte[]{}, 0xB9));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getContextTempDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), ByteXorDecoder.decode(new byte[]{}, 0x3F));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getRootDir() {
        File rootDir = new File(getExternalOrInternalCache(), ByteXorDecoder.decode(new byte[]{}, 0xB9));
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    public static File getTempDir() {
        File file = new File(getPrivateDir(), ByteXorDecoder.decode(new byte[]{}, 0x4B));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTempCacheDir() {
        // Unlike the neighbouring getters, this one does not create the directory.
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), ByteStringDecoder.decode(new byte[]{}, 0x28));
    }

    public static File getAppCacheDir() {
        File file = new File(AppContextHolder.getInstance().getContext().getCacheDir(), ByteStringDecoder.decode(new byte[]{}, 0xE));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getExternalOrInternalCache() {
        // getExternalCacheDir returns null when shared storage is unavailable; in that case the
        // internal cache directory is used.
        File cacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internal = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        if (cacheDir != null) {
            return cacheDir;
        }
        return internal;
    }

    public static File getDataDir() {
        File rootDir = getRootDir();
        if (rootDir == null) {
            return null;
        }
        // Data subfolder of the root dir, where touchCachedFile resolves url paths.
        File dataDir = new File(rootDir, ByteXorDecoder.decode(new byte[]{}, 0xE0));
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    /**
     * Swallows close failures so that cleanup cannot replace the caller's result with an
     * exception.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies in 16 KB chunks until read returns 0 or -1. After the null check, every path closes
     * both the caller's input stream and the output. Returns false for null arguments, for a
     * parent dir that cannot be created, or after logging the destination path on any failure.
     */
    public static boolean copyToFile(InputStream stream, File destFile) {
        if (stream == null || destFile == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File parent = destFile.getParentFile();
            // A missing parent is created first; if mkdirs fails, the method returns before any
            // output is opened.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                closeQuietly(stream);
                closeQuietly(fos);
                return false;
            }
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[16384];
            while (true) {
                int bytesRead = stream.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                fos.write(buffer, 0, bytesRead);
            }
        } catch (Throwable th) {
            try {
                GDTLogger.d(String.format(ByteStringDecoder.decode(new byte[]{}, 0xDA), destFile.getAbsolutePath()));
            } catch (Throwable th2) {
                closeQuietly(stream);
                closeQuietly(fos);
                throw th2;
            }
            closeQuietly(stream);
            closeQuietly(fos);
            return false;
        }
        closeQuietly(stream);
        closeQuietly(fos);
        return true;
    }

    /**
     * Tries renameTo first, which fails across filesystems such as internal and external storage.
     * It then falls back to copyToFile and deletes the source only when the copy succeeded, so a
     * failed move leaves the source in place.
     */
    public static boolean moveFile(File srcFile, File destFile) {
        if (srcFile == null || destFile == null || !srcFile.exists()) {
            return false;
        }
        boolean renamed = srcFile.renameTo(destFile);
        if (renamed) {
            return true;
        }
        try {
            boolean copied = copyToFile(new FileInputStream(srcFile), destFile);
            if (copied) {
                srcFile.delete();
            }
            return copied;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing for null or empty data; parent dirs are created first, and errors from
     * writeBytes propagate to the caller.
     */
    public static void writeFileAtomic(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            // write an existing file through a temporary sibling that is then renamed over it
            File tempFile = new File(parentFile, file.getName() + ByteStringDecoder.decode(new byte[]{}, 0x28) + Thread.currentThread().getName() + ByteStringDecoder.decode(new byte[]{}, 0xE5) + System.nanoTime());
            writeBytes(tempFile, data);
            tempFile.renameTo(file);
            return;
        }
        writeBytes(file, data);
    }

    /**
     * Valid means ZipFile can open the file and read its central directory; entries are not
     * checked, and any exception, including a null argument, gives false.
     */
    public static boolean isValidZip(File zipFile) {
        try {
            ZipFile zip = new ZipFile(zipFile);
            zip.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
