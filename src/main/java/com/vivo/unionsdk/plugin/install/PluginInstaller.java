/*
 * Checks a downloaded plugin archive and hands it to PluginLoader for installation.
 * downloadAndInstall fetches pluginInfo.url through ReportClient, writes the stream to a file
 * under the app's files directory, then runs verifyArchive on that file. verifyArchive delegates
 * to checkArchive, which reads a type value from the archive's meta-data, compares a file digest
 * with pluginInfo.checksum and builds an UpdateInfo for PluginLoader.install. Each outcome of a
 * delivered stream is passed to StabilityRecorder together with the plugin's version code.
 */
package com.vivo.unionsdk.plugin.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.dataload.StreamCallback;
import com.vivo.unionsdk.dynamic.stability.StabilityRecorder;
import com.vivo.unionsdk.plugin.extract.PluginLoader;
import com.vivo.unionsdk.plugin.update.UpdateInfo;
import com.vivo.unionsdk.plugin.update.check.model.PluginInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PluginInstaller {

    /**
     * Public entry point; it returns exactly the codes documented on checkArchive.
     */
    public static int verifyArchive(Context context, String path, PluginInfo pluginInfo) {
        return checkArchive(context, path, pluginInfo);
    }

    /**
     * Returns 0 on success, -1 for missing arguments, 2 when the archive meta-data value is absent or zero,
     * 3 when the archive cannot be parsed, 4 on checksum mismatch and 5 when the install fails.
     */
    private static int checkArchive(Context context, String apkPath, PluginInfo pluginInfo) {
        if (context == null || pluginInfo == null) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 143), ByteStringDecoder.decode(new byte[]{}, 78));
            return -1;
        }

        // Starting at zero means a missing key, an unparsable value or any exception in the block
        // below all end in code 2.
        int inferTypeFromArchive = 0;
        try {
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
            if (packageArchiveInfo == null) {
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 208), ByteStringDecoder.decode(new byte[]{}, 133));
                return 3;
            }
            // A null metaData bundle throws here and is caught, so it yields code 2 rather than 3.
            Object obj = packageArchiveInfo.applicationInfo.metaData.get(ByteStringDecoder.decode(new byte[]{}, 90));
            if (obj != null) {
                // A non-numeric value falls back to the default 0, so for example "abc" gives 0
                // and then code 2.
                inferTypeFromArchive = Helpers.stringToInt(obj.toString(), 0);
            }
        } catch (Exception e) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 167), ByteStringDecoder.decode(new byte[]{}, 133), e);
            inferTypeFromArchive = 0;
        }

        if (inferTypeFromArchive == 0) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 105), ByteXorDecoder.decode(new byte[]{}, 113));
            return 2;
        }

        File file = new File(apkPath);
        String digest = FileUtils.digest(file, ByteXorDecoder.decode(new byte[]{}, 117));
        // An empty expected checksum skips this check entirely; otherwise a null or empty computed
        // digest counts as a mismatch, and the comparison ignores letter case.
        if (!TextUtils.isEmpty(pluginInfo.checksum)) {
            if (TextUtils.isEmpty(digest) || !pluginInfo.checksum.equalsIgnoreCase(digest)) {
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 231), ByteStringDecoder.decode(new byte[]{}, 88));
                return 4;
            }
        }

        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.size = -1;
        // A second digest of the same file, taken with a different algorithm argument than the
        // checksum above, is stored as the title.
        updateInfo.title = FileUtils.digest(file, ByteXorDecoder.decode(new byte[]{}, 14));
        updateInfo.packageName = pluginInfo.name;
        updateInfo.versionCode = pluginInfo.versionCode;
        updateInfo.type = inferTypeFromArchive;
        // The url field carries the local archive path here, not the download address.
        updateInfo.url = apkPath;

        boolean install = PluginLoader.install(context, updateInfo);
        String message = ByteStringDecoder.decode(new byte[]{}, 155) + install;
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 119), message);
        return !install ? 5 : 0;
    }

    public static void downloadAndInstall(final Context context, final PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 56), ByteStringDecoder.decode(new byte[]{}, 182));
            return;
        }

        String message = ByteXorDecoder.decode(new byte[]{}, 181) + pluginInfo.name;
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 197), message);
        ReportClient.request(pluginInfo.url, 1, null, new StreamCallback() {
            @Override
            public void onDataLoaded(InputStream inputStream) {
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.versionCode = pluginInfo.versionCode;
                updateInfo.packageName = pluginInfo.name;
                // Only the version and name are set, and this object is what deleteCache receives
                // if verification fails.
                updateInfo.size = -1;

                String loadVersionCode = String.valueOf(updateInfo.versionCode);
                StabilityRecorder.record(context, String.valueOf(updateInfo.versionCode));

                // The target file name is built from the plugin name, so a later download of the
                // same plugin writes to the same path.
                String originPath = context.getFilesDir().getAbsolutePath() + ByteStringDecoder.decode(new byte[]{}, 154) + pluginInfo.name;
                File originFile = new File(originPath);
                boolean copyToFile = FileUtils.copyToFile(inputStream, originFile, false);
                if (!copyToFile) {
                    // Code 1 marks a copy failure; checkArchive never returns 1, so this record
                    // cannot be confused with a verification result.
                    StabilityRecorder.record(context, 1, 1, loadVersionCode);
                    LOG.e(ByteXorDecoder.decode(new byte[]{}, 49), ByteXorDecoder.decode(new byte[]{}, 254));
                    return;
                }

                int verifyCode = verifyArchive(context, originPath, pluginInfo);
                if (verifyCode != 0) {
                    LOG.e(ByteXorDecoder.decode(new byte[]{}, 154), ByteStringDecoder.decode(new byte[]{}, 145));
                    try {
                        // A cleanup failure is only logged, so the verification failure is still
                        // recorded below.
                        PluginLoader.deleteCache(context, updateInfo);
                    } catch (Exception e) {
                        LOG.e(ByteStringDecoder.decode(new byte[]{}, 140), ByteXorDecoder.decode(new byte[]{}, 99));
                    }

                    StabilityRecorder.record(context, 1, verifyCode, loadVersionCode);
                } else {
                    LOG.d(ByteXorDecoder.decode(new byte[]{}, 3), ByteStringDecoder.decode(new byte[]{}, 30));
                    // verifyCode is always 0 in this branch, so the success record carries 0.
                    StabilityRecorder.record(context, 0, verifyCode, loadVersionCode);
                }
            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                // A failed download is only logged; nothing is recorded with StabilityRecorder in
                // this case.
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 224), ByteStringDecoder.decode(new byte[]{}, 7));
            }
        }, null);
    }
}
