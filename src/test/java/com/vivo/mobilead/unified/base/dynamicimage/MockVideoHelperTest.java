/*
 * Checks MockVideoHelper, which plays an image ad as a timed video inside an AdViewContainer.
 * Binding an AdItem that has adExtra.duration starts play, keeps the screen on and sets the play
 * duration in milliseconds. The elapsed seconds grow while it plays. Losing and regaining window
 * focus pause and resume it, and completion resets the count and clears keep-screen-on. The
 * listener logs each callback by name, so the final list shows the whole order of events.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.dynamic.view.AdViewContainer;
import com.vivo.mobilead.video.MediaCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MockVideoHelperTest {

    // An image ad plays as a video of its duration: the callback hears it prepared and started; when the
    // container's window loses focus the play pauses, and goes on when it gets focus back.
    // Progress is counted while it plays.
    @Test
    public void playsAnImageAdAsAVideoAndPausesWithItsWindow() throws Exception {
        // Only named events are logged. Progress calls are left out, so the expected list does not
        // depend on timing.
        final List<String> events = new ArrayList<>();
        AdViewContainer container = new AdViewContainer(RuntimeEnvironment.getApplication());
        MockVideoHelper helper = new MockVideoHelper(container);
        helper.setVideoListener(new MediaCallback() {
            public void onVideoPrepared() {
                events.add("prepared");
            }

            public void onVideoStart() {
                events.add("start");
            }

            public void onVideoPause() {
                events.add("pause");
            }

            public void onVideoResume() {
                events.add("resume");
            }

            public void onVideoCompletion() {
                events.add("completion");
            }

            public void onVideoError(int errorCode, int extra, String message) {
                events.add("error");
            }

            // Progress is ignored because how often it arrives depends on timing.
            public void onVideoProgress(long position, long duration) {
            }
        });
        try {
            // A duration of 5 seconds should give a play duration of 5000 ms.
            helper.bindAdModel(new AdItem(new JSONObject("{\"adExtra\":{\"duration\":5}}")));
            // The prepared and start callbacks are posted to the main looper, so it is idled
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(helper.isPlaying());
            assertTrue(container.getKeepScreenOn());
            assertEquals(5000, helper.getPlayDuration());
            // Progress comes from a timer, so the loop polls up to 100 times at 10 ms, idling the
            // main looper each time, until the elapsed count moves off zero.
            for (int i = 0; i < 100 && helper.getElapsedSeconds() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(helper.getElapsedSeconds() > 0);

            // Losing focus must pause play, which logs "pause".
            container.onWindowFocusChanged(false);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(helper.isPlaying());
            container.onWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();

            // onPlayCompleted logs "completion" and sets the elapsed count back to zero.
            helper.onPlayCompleted();
            // A run played again counts from the start.
            assertEquals(0, helper.getElapsedSeconds());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(container.getKeepScreenOn());
            assertEquals("[prepared, start, pause, resume, completion]", events.toString());
        } finally {
            // The timer is stopped in finally, so it cannot keep running into other tests when an
            // assertion fails.
            helper.stopProgressTimer();
        }
    }
}
