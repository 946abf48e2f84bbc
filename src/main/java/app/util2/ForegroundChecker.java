/*
 * Decides whether the current process is in the foreground by trying one of two file-based probes
 * keyed on the process id, then falling back to ActivityManager. isAppForeground checks whether a
 * marker file exists and picks isForegroundByFileContent or isForegroundByFileField accordingly.
 * Both probes read text through readFileText and throw IOException on empty or malformed content;
 * isAppForeground catches, logs and falls back to isForegroundByActivityManager. No state is kept
 * between calls, so every check rereads its file.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.constants.CharsetConstants;

import app.context.AppContextHolder;

/**
 * 前台检查器
 */
public class ForegroundChecker {

    static {
        // Runs once when the class is first loaded; the results of both calls are discarded.
        AppContextHolder.getInstance().getSettings();
        ByteXorDecoder.decode(new byte[]{}, 121);
    }

    /**
     * 检查应用是否在前台
     *
     * @param context 上下文
     * @return 是否在前台
     */
    public static boolean isAppForeground(Context context) {
        int pid = android.os.Process.myPid();
        File markerFile = new File(ByteStringDecoder.decode(new byte[]{}, 106));

        // Only one file probe is tried per call, and its true or false result is returned as is;
        // only an IOException falls through to the fallback.
        if (markerFile.exists()) {
            try {
                return isForegroundByFileContent(pid);
            } catch (IOException e) {
                AppLog.logVerbose(ByteStringDecoder.decode(new byte[]{}, 86));
            }
        } else {
            try {
                return isForegroundByFileField(pid);
            } catch (IOException e) {
                AppLog.logVerbose(ByteStringDecoder.decode(new byte[]{}, 165));
            }
        }

        // Reached only when the chosen file probe threw an IOException, making the process list
        // the last resort.
        return isForegroundByActivityManager(context);
    }

    /**
     * 通过进程ID检查进程是否在前台（读取文件第41个字段）
     */
    public static boolean isForegroundByFileField(int pid) throws IOException {
        // The path template is formatted with the pid, so each process reads its own file.
        String filePath = String.format(ByteStringDecoder.decode(new byte[]{}, 59), pid);
        String content = readFileText(filePath);

        AppLog.logDebug(ByteStringDecoder.decode(new byte[]{}, 151),
                ByteStringDecoder.decode(new byte[]{}, 189), content);

        if (TextUtils.isEmpty(content)) {
            throw new IOException(ByteXorDecoder.decode(new byte[]{}, 63));
        }

        // Index 40 is the forty-first token, so content with 40 or fewer tokens is treated as
        // malformed. A token of 0 means foreground and any other number means not. A non-numeric
        // token raises NumberFormatException from parseInt, which the IOException handlers in
        // isAppForeground do not catch.
        String[] fields = content.split(ByteStringDecoder.decode(new byte[]{}, 30));
        if (fields != null && fields.length > 40) {
            int value = Integer.parseInt(fields[40]);
            return value == 0;
        } else {
            throw new IOException(ByteStringDecoder.decode(new byte[]{}, 226));
        }
    }

    /**
     * 通过ActivityManager检查应用是否在前台
     */
    public static boolean isForegroundByActivityManager(Context context) {
        // Returns false when context is null, the process list is null or empty, or no entry
        // matches.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, 253));
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            if (processes != null && !processes.isEmpty()) {
                String packageName = context.getPackageName();

                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only an entry whose
                    // process name equals the package name exactly counts, so a process named with
                    // a suffix after the package name never matches.
                    if (processInfo.importance == 100 && packageName.equals(processInfo.processName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 通过进程ID检查进程是否在前台（检查文件内容）
     */
    public static boolean isForegroundByFileContent(int pid) throws IOException {
        String filePath = String.format(ByteStringDecoder.decode(new byte[]{}, 107), pid);
        String content = readFileText(filePath);

        AppLog.logDebug(ByteStringDecoder.decode(new byte[]{}, 218),
                ByteXorDecoder.decode(new byte[]{}, 122), content);

        if (TextUtils.isEmpty(content)) {
            throw new IOException(ByteXorDecoder.decode(new byte[]{}, 152));
        }

        // The process counts as foreground only when neither of the two decoded markers appears
        // anywhere in the joined content.
        return !content.contains(ByteStringDecoder.decode(new byte[]{}, 216)) &&
               !content.contains(ByteStringDecoder.decode(new byte[]{}, 15));
    }

    /**
     * 读取文件内容
     */
    public static String readFileText(String filePath) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), CharsetConstants.utf8));
            String prefix = "";
            // A separator is placed before every line except the first. Lines a, b, c therefore
            // join as a+sep+b+sep+c with no trailing separator, and an empty file yields an empty
            // string.
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(prefix).append(line);
                prefix = ByteStringDecoder.decode(new byte[]{}, 39);
            }

            line = sb.toString();
        } finally {
            // reader stays null if opening the file throws, so close is skipped and the opening
            // exception propagates.
            if (reader != null) {
                reader.close();
            }
        }

        // line is reused to hold the joined text once reading ends.
        return line;
    }
}
