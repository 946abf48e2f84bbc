/*
 * Checks three steps of an app download. Starting a DownloadTask for a new app shows a toast with
 * the app's name and leaves the button state at 1. DownloadUtils counts a file as present only
 * when its size is close enough to the size asked for. The install-wait task, run on a worker
 * thread, resets a listening install button through the main looper. Each test builds its AdItem
 * from JSON holding only the extraInfo fields it needs.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.InstallButtonView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // A new app download is queued with the download manager and the user is told by a toast
    // naming the app; the install button reads idle until the download manager has it.
    @Test
    public void startingADownloadTellsTheUserAndLeavesTheButtonIdle() throws Exception {
        // The download manager is set up before initDownload hands it the task.
        DownloadUtils.initDownloadManager(context);
        AdItem ad = new AdItem(new JSONObject().put("extraInfo", new JSONObject()
                .put("packageName", "com.example.game").put("appName", "Example Game")
                .put("downloadUrl", "http://localhost/game.apk").put("expectedSize", 2048)));
        DownloadTask task = new DownloadTask(ad);

        task.initDownload();
        // The toast can arrive from other threads, so the loop keeps draining the main looper and
        // polls for up to 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Example Game", ShadowToast.getTextOfLatestToast());
        // Right after the start, getButtonState still reads 1.
        assertEquals(1, task.getButtonState());
    }

    @Test
    public void aDownloadedFileCountsWithinTenKbOfItsSize() throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), "app.apk");
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        out.write(new byte[100 * 1024]);
        out.close();

        // The file is 100 kB (102400 bytes). Asked for 109 it matches, 9 kB off; asked for 110 it
        // does not, 10 kB off.
        assertEquals(true, DownloadUtils.isExistingFileOfSize(context, file.getPath(), 109));
        assertEquals(false, DownloadUtils.isExistingFileOfSize(context, file.getPath(), 110));
        // A path with no file behind it never matches, whatever the size.
        assertEquals(false, DownloadUtils.isExistingFileOfSize(context, file.getPath() + ".none", 100));
    }

    // The install wait runs out on a worker thread and the app is not there: the buttons are reset
    // (to a hidden text).
    @Test
    public void aLapsedInstallWaitResetsTheButtons() throws Exception {
        // The package name belongs to no installed app, so the wait finds the app absent.
        DownloadTask task = new DownloadTask(new AdItem(new JSONObject().put("extraInfo",
                new JSONObject().put("packageName", "com.example.none"))));
        InstallButtonView button = new InstallButtonView(context);
        button.setInstallText("installing");
        task.addListener(button);

        // The task runs on its own thread and is joined first, so every post it made to the main
        // looper is queued before idle runs them.
        Thread worker = new Thread(new DownloadTask.LongTimeoutTask(task));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset has replaced the "installing" text set on the button above.
        assertEquals("", button.getText().toString());
    }
}
