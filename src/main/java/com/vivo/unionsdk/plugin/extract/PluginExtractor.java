/*
 * Copies native library entries from a plugin APK into a target directory, choosing which ABI to
 * copy. listAbiDirs reads the host APK's own library folders, keeps those the device also supports
 * in device priority order, and falls back to a single default when none match. extractFromZip
 * then opens the plugin once and calls extractEntries for each ABI in that order, stopping at the
 * first one that reports success.
 */
package com.vivo.unionsdk.plugin.extract;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class PluginExtractor {

    /**
     * 将插件包中的 so 解压到指定目录
     * @param context 当前 Application
     * @param pluginPkg 源 APK 文件
     * @param target SDK 内部的目标路径
     */
    public static void extract(Context context, String pluginPkg, String target) throws IOException {
        // 创建目录
        File targetDir = new File(target);
        // The result of mkdirs is ignored, so an already existing directory is simply reused.
        targetDir.mkdirs();
        extractFromZip(pluginPkg, targetDir, listAbiDirs(context));
    }

    /**
     * 从插件压缩包中提取资源，按顺序尝试各 ABI，成功一个即停止
     * @param pluginPkg 源 APK 文件
     * @param targetDir 目标目录
     * @param abis 宿主 APK 与设备共同支持的 ABI
     */
    private static void extractFromZip(String pluginPkg, File targetDir, ArrayList<String> abis) throws IOException {
        try (ZipFile pluginZip = new ZipFile(pluginPkg)) {
            for (String abi : abis) {
                // A false result means the plugin has library entries but none were copied for
                // this ABI, so the next, lower-priority ABI is tried; if every ABI returns false,
                // nothing is copied and no error is raised.
                if(extractEntries(pluginZip, abi, targetDir)) {
                    LOG.d(ByteXorDecoder.decode(new byte[]{}, 112), ByteStringDecoder.decode(new byte[]{}, 152) + abi);
                    return;
                }
            }
        }
    }

    /**
     * 列出宿主 APK 与设备共同支持的 ABI
     * @param context 当前 Application
     */
    private static ArrayList<String> listAbiDirs(Context context) throws IOException {
        /*
         * 从宿主 apk 的 so 条目路径中提取 ABI 目录名
         */
        ArrayList<String> supportAbis = new ArrayList<>();
        try (ZipFile apkZip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                // Only names that match both the prefix and the suffix and split into exactly
                // three parts count; the middle part is taken as the ABI folder name.
                String name = entries.nextElement().getName();
                if (!name.startsWith(ByteStringDecoder.decode(new byte[]{}, 120))
                        || !name.endsWith(ByteStringDecoder.decode(new byte[]{}, 23))) {
                    continue;
                }
                String[] fragments = name.split(ByteXorDecoder.decode(new byte[]{}, 104));
                // The contains check keeps each ABI once, even though the host APK holds many
                // libraries per folder.
                if (fragments.length != 3 || supportAbis.contains(fragments[1])) {
                    continue;
                }
                supportAbis.add(fragments[1]);
            }
        }
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 145), ByteXorDecoder.decode(new byte[]{}, 1) + supportAbis);

        /*
         * 获取设备支持的 ABI 列表（已按优先级排序）
         */
        ArrayList<String> systemAbi = new ArrayList<>();
        systemAbi.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 71), ByteXorDecoder.decode(new byte[]{}, 173) + systemAbi);

        ArrayList<String> commonAbis = new ArrayList<>();
        /*
         * 找出宿主支持的 ABI 和系统支持 ABI 的交集，保留系统的优先级顺序
         */
        for (String abi : systemAbi) {
            // Iterating the device list rather than the host list keeps the device's preference
            // order: if the device lists A before B and the host ships both, A is tried first.
            if (supportAbis.contains(abi)) {
                commonAbis.add(abi);
            }
        }

        /*
         * 无交集时使用默认 ABI
         */
        if (commonAbis.isEmpty()) {
            // With no overlap the list still holds one entry, so extractFromZip always has an ABI
            // to try.
            commonAbis.add(ByteXorDecoder.decode(new byte[]{}, 201));
        }

        LOG.d(ByteXorDecoder.decode(new byte[]{}, 5), ByteXorDecoder.decode(new byte[]{}, 25) + commonAbis);
        return commonAbis;
    }

    /**
     * Scans every entry of the plugin for one ABI and copies matching library files flat into
     * targetDir, each named by the part after its last slash, so entries with the same file name
     * in different subfolders share a destination. Returns true when no entry passes the prefix
     * check, otherwise whether at least one file was copied.
     */
    private static boolean extractEntries(ZipFile pluginZip, String abi, File targetDir) throws IOException {
        String startLog = ByteXorDecoder.decode(new byte[]{}, 193) + abi;
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 91), startLog);

        String folder = ByteStringDecoder.decode(new byte[]{}, 133) + abi + ByteStringDecoder.decode(new byte[]{}, 13);

        Enumeration<? extends ZipEntry> entries = pluginZip.entries();
        byte[] buffer = null;
        boolean isAbiFound = false;
        boolean extracted = false;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();

            // 只处理首字母为 'l' 的部分，条目不一定按名称排序
            if (entryName.charAt(0) != 'l') {
                continue;
            }

            // Until the first entry with this prefix is seen, other entries starting with 'l' are
            // skipped; after that this check no longer filters, because isAbiFound stays true.
            if (!isAbiFound && !entryName.startsWith(ByteXorDecoder.decode(new byte[]{}, 139))) {
                continue;
            }

            if (entryName.endsWith(ByteStringDecoder.decode(new byte[]{}, 204)) && entryName.startsWith(folder)) {
                // The buffer is never used for copying; its null state only marks the first copied
                // file, so the log line and the extracted flag are set once.
                if (null == buffer) {
                    LOG.d(ByteXorDecoder.decode(new byte[]{}, 150), ByteXorDecoder.decode(new byte[]{}, 107) + abi);
                    buffer = new byte[8192];
                    extracted = true;
                }
                String destName = entryName.substring(entryName.lastIndexOf('/') + 1);
                File destFile = new File(targetDir, destName);
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 0), ByteXorDecoder.decode(new byte[]{}, 109) + entry.getName() + ByteXorDecoder.decode(new byte[]{}, 126) + abi);
                FileUtils.copyToFile(pluginZip.getInputStream(entry), destFile, true);
            }
            isAbiFound = true;
        }
        if (!isAbiFound) {
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 245), ByteStringDecoder.decode(new byte[]{}, 111));
            // Returning true makes extractFromZip stop, so a plugin without such entries is
            // treated as done rather than retried for each ABI.
            return true;
        }
        return extracted;
    }

}
