/*
 * Covers two ways a game's channel is obtained: a request to the channel server whose outcome
 * arrives through a result callback, and a reader that takes the channel from the game's installed
 * APK and hands it to a consumer.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.unionsdk.account.SdkSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelConfigTest {
    // The channel server's address is hidden: the request cannot be sent, which is told apart from
    // a server error.
    @Test
    public void channelRequestThatCannotBeSentIsReportedAsFailed() throws Exception {
        // The initial values are ones the callback is not expected to write, so the asserts can
        // tell a delivered -1 and null from untouched slots.
        final int[] code = {Integer.MIN_VALUE};
        final String[] result = {"unset"};
        final CountDownLatch done = new CountDownLatch(1);
        ConfigRequester.requestConfig("com.sdk.app", "channel-1", new ChannelInfoManager.ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                code[0] = resultCode;
                result[0] = message;
                done.countDown();
            }
        });
        // The five-second bound keeps a callback that never comes from hanging the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(-1, code[0]);
        assertNull(result[0]);
    }

    // A game whose APK carries no channel is told "" even before the user agrees to the privacy terms.
    @Test
    public void anApkWithoutAChannelReadsAsEmptyWhileTheSdkIsSwitchedOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The APK is a zip holding one empty classes.dex entry, so it is a readable archive that
        // carries no channel data.
        File apk = new File(context.getFilesDir(), "game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        PackageInfo game = new PackageInfo();
        game.packageName = "com.sdk.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = apk.getPath();
        // The reader is given only the package name, so the package is installed with its
        // sourceDir pointing at the zip written above.
        shadowOf(context.getPackageManager()).installPackage(game);
        final String[] channel = {"unset"};
        // The switch is turned off only around doTask and restored in finally, so a failing read
        // cannot leave the shared singleton off for later tests.
        SdkSwitch.getInstance().setEnabledAndLevel(false, 1);
        try {
            // doTask runs on the test thread, and the assert after it reads the slot without
            // waiting, so the consumer must have been called before doTask returns.
            new ChannelReader.ChannelReadTask(context, game.packageName, info -> channel[0] = info).doTask();
        } finally {
            SdkSwitch.getInstance().setEnabledAndLevel(true, 1);
        }
        assertEquals("", channel[0]);
    }
}
