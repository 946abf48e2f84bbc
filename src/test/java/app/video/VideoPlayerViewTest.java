/*
 * Checks that VideoPlayerView links a VideoPlayer to system volume changes, and keeps a
 * PlayProgressBar child in step with playback. A music-stream volume broadcast mutes the player
 * when the volume is zero and unmutes it otherwise. A broadcast for another stream changes
 * nothing, and neither does any broadcast after the view has left the window. volumeChanged sends
 * each broadcast and drains the main looper, so the receiver has run before the next assertion.
 */
package app.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.plugin.s0.PlayProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import video.VideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    @Test
    public void mediaVolumeBroadcastsMuteAndUnmuteThePlayer() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        VideoPlayer player = new VideoPlayer(activity, null);
        VideoPlayerView view = new VideoPlayerView(activity, 0, null);
        view.setVideoPlayer(player);
        // The receiver is enabled before setContentView attaches the view, so it is listening by
        // the time the first broadcast below is sent.
        view.setReceiverEnabled(true);
        activity.setContentView(view);

        // Music volume is now 0, so a music-stream broadcast should leave the player muted.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        volumeChanged(activity, AudioManager.STREAM_MUSIC);
        assertTrue(player.isMuted());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Music volume is now 5, but this broadcast names the ring stream, so the player stays
        // muted until a music-stream broadcast arrives.
        volumeChanged(activity, AudioManager.STREAM_RING);
        assertTrue(player.isMuted());
        volumeChanged(activity, AudioManager.STREAM_MUSIC);
        assertFalse(player.isMuted());

        // Once the view leaves the window, its receiver hears nothing more.
        activity.setContentView(new android.view.View(activity));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        volumeChanged(activity, AudioManager.STREAM_MUSIC);
        assertFalse(player.isMuted());
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    // While the video plays, the progress bar keeps following it.
    @Test
    public void progressBarFollowsThePlayingVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a 10,000 ms media with no preparation delay for this URL, so the shadow
        // MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://ad/v.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        VideoPlayer player = new VideoPlayer(activity, null);
        VideoPlayerView view = new VideoPlayerView(activity, 0, null);
        view.setVideoPlayer(player);
        activity.setContentView(view);
        PlayProgressBar progressBar = null;
        // Scans only the view's direct children; if several were progress bars, the last one found
        // would be kept.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof PlayProgressBar) {
                progressBar = (PlayProgressBar) child;
            }
        }
        assertNotNull(progressBar);

        player.setDataSource("http://ad/v.mp4");
        player.play();
        // Runs 3 seconds of the main looper into the 10-second clip; the check below asks only for
        // a lower bound on progress, not an exact value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(player.isPlaying());
        assertTrue(progressBar.getProgress() >= 20);
    }

    /**
     * Sends the platform's volume-change action with the stream type as an extra, then idles the
     * main looper so any registered receiver has run by return.
     */
    private static void volumeChanged(Context context, int stream) {
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
