/*
 * Validates a downloaded plugin APK, unpacks its native libraries and builds a class loader for
 * it. install checks isValid and returns early when the forced flag is already set. Otherwise it
 * extracts libraries into a folder under the app's files directory keyed by the package name's
 * hash, then sets forced and registers the info with PluginManager. createClassLoader copies
 * selected manifest metadata into the client configuration and creates a PluginClassLoader over
 * the APK. deleteCache removes the hash-keyed folder and the APK file.
 */
package com.vivo.unionsdk.plugin.extract;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.plugin.update.PluginManager;
import com.vivo.unionsdk.plugin.update.UpdateInfo;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 插件的安装、加载与清理
 */
public class PluginLoader {

    /**
     * 安装插件：校验通过后，将插件中适配当前设备 ABI 的 so 解压到私有目录，并登记插件信息
     * @param context 上下文
     * @param updateInfo 插件信息
     * @return 是否安装成功
     */
    public static boolean install(Context context, UpdateInfo updateInfo) {
        if (!isValid(updateInfo)) {
            return false;
        }
        try {
            // install sets forced only after a successful extract, and a set flag makes later
            // calls return true without copying again.
            if (updateInfo.forced) {
                return true;
            }
            // hashCode can be negative, so the folder name may carry a minus sign; two package
            // names with the same hash would share a folder.
            String uniqueTag = context.getFilesDir().getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 125) + updateInfo.packageName.hashCode();
            String folderPath = uniqueTag + ByteXorDecoder.decode(new byte[]{}, 113);
            PluginExtractor.extract(context, updateInfo.url, folderPath);
            // Extraction must finish without throwing before forced is set and the plugin is
            // registered; any exception from these steps is reported to StabilityReporter and
            // install returns false.
            updateInfo.forced = true;
            PluginManager.getInstance(context).register(updateInfo);
            return true;
        } catch (Exception e) {
            StabilityReporter.getInstance().report(e, false);
        }
        return false;
    }

    /**
     * 读取插件元数据中的配置，并创建插件类加载器
     * @param context Application 上下文，用于获取元数据和文件路径
     * @param updateInfo 插件元信息
     * @return 插件类加载器
     */
    public static ClassLoader createClassLoader(Context context, UpdateInfo updateInfo) {
        // getPackageArchiveInfo parses the plugin file itself rather than an installed package, so
        // the metadata comes from the plugin's own manifest.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(updateInfo.url, PackageManager.GET_META_DATA);
        Bundle bundle = info.applicationInfo.metaData;
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String k : keys) {
                // Only keys starting with this prefix are copied; Bundle.getString gives null for
                // values that are not strings.
                if (!TextUtils.isEmpty(k) && k.startsWith(ByteXorDecoder.decode(new byte[]{}, 104))) {
                    ClientManager.getInstance().putConfigParam(k, bundle.getString(k));
                }
            }
        }
        // The plugin file path is also stored as a config entry, alongside the copied metadata.
        ClientManager.getInstance().putConfigParam(ByteStringDecoder.decode(new byte[]{}, 205), updateInfo.url);

        String uniqueTag = context.getFilesDir().getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 167) + updateInfo.packageName.hashCode();
        String odexDir = uniqueTag + ByteXorDecoder.decode(new byte[]{}, 253);
        String libDir = uniqueTag + ByteXorDecoder.decode(new byte[]{}, 167);
        File libs = new File(libDir);
        libs.mkdirs();

        // The parent is the loader of the framework class Context rather than the host's loader;
        // the host's loader is attached separately as the fallback.
        PluginClassLoader cl = new PluginClassLoader(updateInfo.url, libDir, odexDir, Context.class.getClassLoader());
        cl.setFallbackLoader(PluginLoader.class.getClassLoader());
        return cl;
    }

    /**
     * 删除插件目录及插件文件
     */
    public static void deleteCache(Context context, UpdateInfo updateInfo) {
        String uniqueTag = context.getFilesDir().getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 53) + updateInfo.packageName.hashCode();
        FileUtils.delete(new File(uniqueTag));
        FileUtils.delete(new File(updateInfo.url));
    }

    /**
     * 校验插件类型、版本、文件摘要与签名
     * @param updateInfo 插件信息
     * @return 是否通过校验
     */
    private static boolean isValid(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return false;
        }

        File file = new File(updateInfo.url);

        // 仅接受类型为 1 且版本号大于 4771 的插件
        if (1 != updateInfo.type || 4771 >= updateInfo.versionCode) {
            // Reached when type is not 1 or versionCode is 4771 or lower; for example type 1 with
            // versionCode 4772 passes this step.
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 18), ByteStringDecoder.decode(new byte[]{}, 9));
            return false;
        }
        // 校验文件摘要
        String digest = FileUtils.digest(file, ByteXorDecoder.decode(new byte[]{}, 206));
        // The expected digest is carried in the title field of UpdateInfo.
        if (!TextUtils.equals(digest, updateInfo.title)) {
            String log = ByteStringDecoder.decode(new byte[]{}, 217) + updateInfo.title + ByteStringDecoder.decode(new byte[]{}, 176) + digest;
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 254), log);
            return false;
        }

        // 校验签名 SHA256
        String signatureSha256 = Helpers.getSignatureSha256(updateInfo.url);
        // Calling equals on the constant means a null signature result is rejected rather than
        // throwing.
        if (!ByteStringDecoder.decode(new byte[]{}, 233).equals(signatureSha256)) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 171), ByteStringDecoder.decode(new byte[]{}, 71) + signatureSha256);
            return false;
        }

        return true;
    }
}
