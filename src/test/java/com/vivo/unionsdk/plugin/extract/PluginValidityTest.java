/*
 * Checks the gates a downloaded plugin must pass: the loader's refusal to install, the installer's
 * archive check, and the extractor's copying of native libraries. Two helpers write files into the
 * app's files directory: a three-byte file with its update record, and a zip whose named entries
 * hold one byte each.
 */
package com.vivo.unionsdk.plugin.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.unionsdk.plugin.install.PluginInstaller;
import com.vivo.unionsdk.plugin.update.UpdateInfo;
import com.vivo.unionsdk.plugin.update.check.model.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginValidityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call rewrites the same plugin.apk with three bytes, so the file is never a valid
     * archive; url is a local path and title carries the text digest.
     */
    private UpdateInfo plugin(int type, int versionCode) throws Exception {
        File file = new File(context.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        UpdateInfo info = new UpdateInfo();
        info.packageName = "plugin";
        info.url = file.getPath();
        info.type = type;
        info.versionCode = versionCode;
        info.title = "digest";
        return info;
    }

    @Test
    public void onlyAVerifiedNewerClientPluginIsInstalled() throws Exception {
        // The first three records differ in type or version code and all are refused, and a null
        // record is refused with false rather than an exception.
        assertFalse(PluginLoader.install(context, plugin(2, 5000)));
        assertFalse(PluginLoader.install(context, plugin(1, 4771)));
        assertFalse(PluginLoader.install(context, plugin(1, 5000)));
        assertFalse(PluginLoader.install(context, null));
    }

    @Test
    public void aDownloadThatIsNoApkIsRejectedBeforeInstall() throws Exception {
        PluginInfo info = new PluginInfo();
        info.name = "plugin";
        info.versionCode = 5000;
        // With plugin info the three-byte file yields 3, the code for a download that is not an
        // APK; with null info the result is -1.
        assertEquals(3, PluginInstaller.verifyArchive(context, plugin(1, 5000).url, info));
        assertEquals(-1, PluginInstaller.verifyArchive(context, plugin(1, 5000).url, null));
    }

    /**
     * Each entry gets one byte so it has content; with no names the zip is an empty archive, as
     * used for the host APK.
     */
    private File zip(String name, String... entries) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(1);
                out.closeEntry();
            }
        }
        return file;
    }

    // A plugin that lists its resources before its native libraries still has the libraries taken out.
    @Test
    public void nativeLibrariesListedAfterOtherEntriesAreExtracted() throws Exception {
        String hostApk = context.getApplicationInfo().sourceDir;
        // The application's sourceDir is pointed at an empty zip only for the call and restored in
        // finally, because the application info is shared with later tests.
        context.getApplicationInfo().sourceDir = zip("host.apk").getPath();
        File target = new File(context.getFilesDir(), "libs");
        try {
            // The library entry comes after a resource entry, and the assert expects it under its
            // bare file name in the target directory, without the lib/ prefix.
            PluginExtractor.extract(context, zip("plugin.apk", "res/layout.xml", "lib/libgame.so").getPath(), target.getPath());
        } finally {
            context.getApplicationInfo().sourceDir = hostApk;
        }
        assertTrue(new File(target, "libgame.so").exists());
    }
}
