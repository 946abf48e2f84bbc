/*
 * Unpacks a zip stream into a target folder and offers recursive and background deletion, with
 * private helpers for directory creation, path containment and quiet closing. unzip creates the
 * target when absent, then reads entries in order: it rejects a name containing a given marker and
 * any entry whose canonical path leaves the target, and otherwise creates directories or rewrites
 * files chunk by chunk. deleteInBackground runs deleteRecursively on a TaskRunner thread, holding
 * the class lock so background deletions run one at a time.
 */
package com.vivo.mobilead.cache3;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.codec.O0ooooO_2;
import app.codec.oOo0O0_2;

public class FileUtils2 {
    /**
     * 解压zip文件
     *
     * @param target      解压的目标文件夹
     * @param inputStream zip数据流
     * @return 是否解压成功
     */
    public static boolean unzip(String target, InputStream inputStream) {
        File targetFile = new File(target);
        FileOutputStream os = null;
        ZipInputStream is = null;
        try {
            if (!targetFile.exists()) {
                createDirectories(targetFile);
            }

            // prefix is the absolute target path plus a decoded suffix; each entry name is
            // appended to it as raw text.
            String prefix = targetFile.getAbsolutePath() + oOo0O0_2.o0ooO0O(new byte[]{}, 122);
            String basePath = targetFile.getCanonicalPath();
            ZipEntry entry;
            // From API level N, ZipInputStream accepts an explicit charset for decoding entry
            // names; older levels use the single-argument constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset utf8 = Charset.forName(oOo0O0_2.o0ooO0O(new byte[]{}, 112));
                is = new ZipInputStream(inputStream, utf8);
            } else {
                is = new ZipInputStream(inputStream);
            }

            byte[] buffer = new byte[1024 * 20];
            while ((entry = is.getNextEntry()) != null) {
                File file = new File(prefix + entry.getName());
                // Any early return false still runs the finally block, which closes both streams.
                if (entry.getName().contains(oOo0O0_2.o0ooO0O(new byte[]{}, 112))) {
                    return false;
                }
                // Canonical resolution collapses ".." segments, so an entry that resolves outside
                // basePath stops the whole unzip with false.
                if (!isInsideDirectory(basePath, file)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    createDirectories(file);
                    continue;
                }

                try {
                    // An existing file is removed first so createFileWithParents can create it
                    // fresh; a failed delete is ignored.
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                }

                createFileWithParents(file);

                os = new FileOutputStream(file);
                int count;

                for (; ; ) {
                    // Only 4 KB of the 20 KB buffer is used per read. -1 ends the entry; a 0 is
                    // retried once, and a second 0 aborts with an IOException.
                    count = is.read(buffer, 0, 1024 * 4);
                    if (count == 0) {
                        count = is.read(buffer, 0, 1024 * 4);
                    }
                    if (count < 0) {
                        break;
                    }
                    if (count == 0) {
                        closeQuietly(os);
                        throw new IOException(O0ooooO_2.o0ooO0O(new byte[]{}, 155));
                    }

                    os.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure, including the IOException above, is logged and the method falls through
            // to return false.
            LogUtil.logError(oOo0O0_2.o0ooO0O(new byte[]{}, 32), e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (Exception e) {
                }
                closeQuietly(os);
            }
            if (is != null) {
                closeQuietly(is);
            }
        }
        return false;
    }

    /**
     * Recursively deletes the given file or directory.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Children are removed before their parent because a non-empty directory cannot be
        // deleted; delete results are ignored.
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Walks up from file to the first existing ancestor, pushing each missing level, then pops and
     * creates them from the top down. For /a/b/c with only /a present, it pushes c then b and
     * creates b before c. After the first mkdir failure the rest are skipped and false is
     * returned.
     */
    private static boolean createDirectories(File file) {
        boolean retValue = false;
        try {
            //以下是递归创建空目录
            Stack<File> dirs = new Stack<File>();
            File temp = file;
            while (null != temp && !temp.exists()//其父目录不为空并且不存在
                    ) {
                dirs.push(temp);
                temp = temp.getParentFile();//取倒数第二层
            }
            retValue = true;
            while (dirs.size() > 0) {
                temp = dirs.pop();
                if (retValue && temp.mkdir() == false)
                    retValue = false;
            }
            return retValue;
        } catch (Exception e) {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Matching against basePath plus a separator keeps siblings out: for base /data/x, the path
     * /data/xy/f fails because it does not start with /data/x/.
     */
    private static boolean isInsideDirectory(String basePath, File file) throws IOException {
        String path = file.getCanonicalPath();
        return path.equals(basePath) || path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Swallows every Throwable from close, including runtime errors.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {

            }
        }
    }

    public static void deleteInBackground(final String path) {
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // A null or empty path is skipped; errors are logged rather than thrown out of
                    // the task.
                    if (!TextUtils.isEmpty(path)) {
                        synchronized (FileUtils2.class) {
                            FileUtils2.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    String msg = e.getMessage();
                    LogUtil.logError(oOo0O0_2.o0ooO0O(new byte[]{}, 135), msg);
                }
            }
        });
    }

    /**
     * Missing parents are created first; createNewFile returns false if the file already exists.
     */
    private static boolean createFileWithParents(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }
}
