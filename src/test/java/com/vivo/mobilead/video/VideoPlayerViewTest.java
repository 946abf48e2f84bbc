/*
 * Drives the video view with an ad whose only material is one image URL that cannot be fetched,
 * then checks what the media callback hears and what the view reports afterwards.
 */
package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    // The view shows the ad's first image; when it cannot be loaded, its callback hears a
    // video error, and the play lasts the ad's duration.
    @Test
    public void anAdWhoseImageFailsReportsAVideoErrorAndKeepsItsDuration() throws Exception {
        final CountDownLatch failed = new CountDownLatch(1);
        final int[] code = new int[1];
        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication());
        view.setMediaCallback(new MediaCallback() {
            public void onVideoPrepared() {
            }

            public void onVideoStart() {
            }

            public void onVideoPause() {
            }

            public void onVideoResume() {
            }

            public void onVideoCompletion() {
            }

            // Only the error callback records anything; the latch lets the test thread wait for
            // it, since the error may arrive after bindAd has returned.
            public void onVideoError(int errorCode, int extra, String message) {
                code[0] = errorCode;
                failed.countDown();
            }

            public void onVideoProgress(long position, long duration) {
            }
        });
        // The ad holds one image URL under adMaterial and a duration of 5 under adExtra; the view
        // later reports 5000, so the seconds given here come back as milliseconds.
        view.bindAd(new AdItem(new JSONObject()
                .put("adMaterial", new JSONObject().put("imageUrls", new JSONArray().put("http://localhost/ad.jpg")))
                .put("adExtra", new JSONObject().put("duration", 5))));

        assertTrue(failed.await(15, TimeUnit.SECONDS));
        // 40214 is the same code the image loader test expects for a failed request.
        assertEquals(40214, code[0]);
        assertEquals(5000, view.getDuration());
        assertEquals(false, view.isPlaying());
    }
}
