/*
 * Works out a name for the app's process UID and stores it in a DeviceInfo. getUidName first
 * parses a UID from the output of a shell command run by execCommand. If that fails it falls back
 * to the application's own UID from the shared ContextHolder context. queryNameForUid then turns
 * the UID into a name, by formatting on newer releases or through reflection on older ones.
 * reportUidName writes the name only after a second command also gives non-empty output, and every
 * step swallows exceptions, so failures show up as null or as an unchanged DeviceInfo.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.device.DeviceInfo;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 进程UID解析器 - 解析应用进程的UID并映射名称
 */
public final class ProcessUidResolver {

    /**
     * Returns null when neither route finds a non-zero UID; otherwise returns whatever
     * queryNameForUid gives.
     */
    private static String getUidName() {
        int uid = 0;
        String uidName = null;
        try {
            // A null or empty command output skips the parsing block and leaves uid at 0.
            String output = execCommand(ByteXorDecoder.decode(new byte[]{63, 94, 42, 10, 37, 85, 39, 72, 43, 4, 119, 18, 126, 24, 55, 84, 51, 65, 46, 91, 43}, 92));

            if (!TextUtils.isEmpty(output)) {
                String preTabs = ByteXorDecoder.decode(new byte[]{}, 244);
                String endTabs = ByteStringDecoder.decode(new byte[]{}, 255);

                // Both markers are searched from the end of the output, so only their last
                // occurrences count.
                int preIdx = output.lastIndexOf(preTabs);
                int endIdx = output.lastIndexOf(endTabs);

                // If the end marker is absent or at index 0, the slice runs to the end of the
                // output; a range that ends before it starts throws, and the catch leaves uid at
                // 0.
                if (preIdx >= 0) {
                    // 截取标记后第4个字符起的数字部分
                    String uidStr = output.substring(preIdx + 4, endIdx > 0 ? endIdx : output.length())
                            .replaceAll(ByteXorDecoder.decode(new byte[]{}, 24), "");

                    // The filtered text must be non-empty and all digits; Integer.valueOf still
                    // throws for values beyond int range, which the catch absorbs.
                    if (isNumeric(uidStr)) {
                        uid = Integer.valueOf(uidStr);
                    }
                }
            }
        } catch (Exception e) {

        }
        // Zero doubles as the not-found value, so a parsed UID of 0 also triggers this fallback.
        if (uid == 0) {
            try {
                if (ContextHolder.context != null) {
                    uid = ContextHolder.context.getApplicationInfo().uid;
                }
            } catch (Exception e) {

            }
        }
        // No context, or a context whose UID is 0, ends here with null.
        if (uid == 0) {
            return null;
        }

        // 根据UID获取名称
        uidName = queryNameForUid(uid);

        return uidName;
    }

    /**
     * 根据UID查询对应名称
     *
     * @param uid 系统用户ID
     * @return 名称，查询不到时为 null
     */
    private static String queryNameForUid(int uid) {
        String uidName = null;
        // Releases above API 27 build the name by formatting alone; older ones look it up through
        // reflection.
        if (Build.VERSION.SDK_INT > 27) {
            // The formatted value is the UID offset by 10000, e.g. UID 10123 gives 123.
            uidName = String.format(Locale.CHINA, ByteXorDecoder.decode(new byte[]{}, 204), uid - 10000);
        } else {
            try {
                // Reads a static field (hence the null receiver below), calls a one-int lookup
                // method on its value with the UID, then reads a field off the returned entry.
                Field field = Class.forName(ByteXorDecoder.decode(new byte[]{}, 255))
                        .getDeclaredField(ByteStringDecoder.decode(new byte[]{}, 107));

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object target = field.get(null);
                if (target != null) {
                    Method method = target.getClass()
                            .getMethod(ByteStringDecoder.decode(new byte[]{}, 198), int.class);

                    if (method != null) {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }

                        Object entry = method.invoke(target, uid);
                        // A null target, method or entry leaves uidName null instead of reaching
                        // the formatted fallback.
                        if (entry != null) {
                            field = entry.getClass()
                                    .getDeclaredField(ByteStringDecoder.decode(new byte[]{}, 99));

                            if (!field.isAccessible()) {
                                field.setAccessible(true);
                            }

                            uidName = (String) field.get(entry);
                        }
                    }
                }
            } catch (Exception e) {
                // Only an exception during reflection reaches this fallback, which formats the UID
                // offset by 10000.
                uidName = String.format(Locale.CHINA, ByteStringDecoder.decode(new byte[]{}, 82), uid - 10000);
            }
        }

        return uidName;
    }

    /**
     * 从输入流中读取文本信息
     */
    private static String readStreamToString(BufferedInputStream stream) {
        // Bytes are turned into text with the platform default charset, one chunk at a time.
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[512];
        int bytesRead;

        try {
            // Reading stops at end of stream or on a zero-byte read.
            while ((bytesRead = stream.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, bytesRead));
                // A read that fills less than the 512-byte buffer is taken as the last chunk, so
                // 700 bytes arriving as 512 then 188 end the loop after the second read.
                if (bytesRead < buffer.length) break;
            }
        } catch (Exception e) {

        }

        return builder.toString();
    }

    /**
     * 执行系统命令并返回输出结果
     */
    private static String execCommand(String command) {
        Process process = null;
        BufferedInputStream stream = null;
        String result = null;

        try {
            process = Runtime.getRuntime().exec(command);
            stream = new BufferedInputStream(process.getInputStream());
            // Waits for the process to exit before reading any of its standard output.
            process.waitFor();
            result = readStreamToString(stream);
        } catch (Exception e) {

        } finally {
            // Stream and process are released in finally even when exec or the read throws; result
            // stays null in that case.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {

                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    /**
     * Public entry point; writes the name only when a name exists, the command output is non-empty
     * and splitting it yields at least one part.
     */
    public static void reportUidName(DeviceInfo info) {
        try {
            String uidName = getUidName();
            if (TextUtils.isEmpty(uidName)) return;

            String output = execCommand(ByteStringDecoder.decode(new byte[]{}, 150));
            if (TextUtils.isEmpty(output)) return;

            String[] parts = output.split(ByteStringDecoder.decode(new byte[]{}, 159));
            if (parts.length <= 0) return;

            // Only the UID name reaches info; the split parts are not stored.
            info.setUidName(uidName);
        } catch (Exception e) {

        }
    }

    /**
     * 获取UID名称，命令输出非空时写入
     */
    private static void reportUidNameAlt(DeviceInfo info) {
        // Same gating as reportUidName, but with a different command and separator.
        try {
            String uidName = getUidName();
            if (TextUtils.isEmpty(uidName)) return;

            String output = execCommand(ByteStringDecoder.decode(new byte[]{}, 102));
            if (TextUtils.isEmpty(output)) return;

            String[] parts = output.split(ByteStringDecoder.decode(new byte[]{}, 242));
            if (parts.length <= 0) return;

            info.setUidName(uidName);
        } catch (Exception e) {

        }
    }

    /**
     * 验证字符串是否为纯数字
     */
    private static boolean isNumeric(String str) {
        // Null and empty strings count as non-numeric.
        if (str == null || str.length() == 0) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only ASCII 0 to 9.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
