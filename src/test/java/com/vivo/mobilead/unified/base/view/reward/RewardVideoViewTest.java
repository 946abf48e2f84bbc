/*
 * Tests RewardVideoView's reward, close and download-confirmation rules against a player running
 * in real time. build makes a fresh activity and view, a listener that counts onRewardVerify and
 * onAdClose calls and notes the player's position at the reward, and an ad whose reward time is 2
 * s. play lets wall-clock time pass while draining the main looper every 50 ms, so the view's
 * player ticks run and each test takes seconds to finish.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    private int verified;
    private int closed;
    private int rewardedAt;
    private Activity activity;
    private RewardVideoView view;

    @Before
    public void build() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RewardVideoView(activity, new AdParams("src", 0, 0), 1);
        view.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRewardVerify() {
                verified++;
                // Read inside the callback, so it holds the position at the moment the reward is
                // granted.
                rewardedAt = view.videoView.getCurrentPosition();
            }

            @Override
            public void onAdClose() {
                closed++;
            }
        });
        view.setAdData(new AdItem(new JSONObject("{\"adId\":\"a1\",\"adStyle\":2,\"adExtra\":{\"rewardTime\":2,\"duration\":15}}")),
                null, "pos", 0, 1, false);
    }

    // The screen's own player ticks each second; its progress grants the reward at the ad's reward
    // time, and only once.
    @Test
    public void playerProgressGrantsTheRewardOnce() throws Exception {
        play(4000);
        assertEquals(1, verified);
        // A reward time of 2 s becomes 2000 ms of playback, and a position past 3 s afterwards
        // shows the player kept going.
        assertEquals(2000, rewardedAt);
        assertTrue(view.videoView.getCurrentPosition() > 3000);
        // With the reward already granted this returns false; in the close test, where none was
        // granted, it returns true.
        assertFalse(view.onRewardEarned(2));
    }

    // The close button's rule before the reward time closes the ad; the player stops, no reward.
    @Test
    public void closeBeforeTheRewardTime() throws Exception {
        // Closing with the rule flag true at time 0, before the 2 s reward time, closes the ad at
        // once; the 3.5 s of play that follow earn nothing.
        RewardVideoView.callHandleClose(view, true, 0);
        assertEquals(1, closed);
        play(3500);
        assertEquals(0, verified);
        assertTrue(view.onRewardEarned(2));
    }

    // A new download confirmation closes the one still open, also after it replaced another.
    @Test
    public void oneDownloadConfirmationAtATime() throws Exception {
        activity.setContentView(view);
        AdExtraInfo app = new AdExtraInfo(new JSONObject("{\"appName\":\"Game\"}"));
        RewardVideoView.showDownloadConfirm(view, app, 1);
        // The second request replaces the first, and the test keeps hold of the second one's
        // dialog.
        RewardVideoView.showDownloadConfirm(view, app, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());

        RewardVideoView.showDownloadConfirm(view, app, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A third request closes the dialog that is still open, even though that dialog had itself
        // replaced another.
        assertFalse(second.isShowing());
    }

    private void play(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
