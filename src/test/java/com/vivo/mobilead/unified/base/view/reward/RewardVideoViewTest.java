package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    private int verified;
    private int closed;
    private RewardVideoView view;

    @Before
    public void build() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
            }

            @Override
            public void onAdClose() {
                closed++;
            }
        });
        view.setAdData(new AdItem(new JSONObject("{\"adId\":\"a1\",\"adStyle\":2,\"adExtra\":{\"rewardTime\":5}}")),
                null, "pos", 0, 1, false);
    }

    // The reward comes when the playback reaches the ad's reward time, and only once.
    @Test
    public void rewardAtTheRewardTimeOnce() {
        view.adEventListener.onVideoProgress(3000L, 15000L);
        assertEquals(0, verified);
        view.adEventListener.onVideoProgress(5000L, 15000L);
        assertEquals(1, verified);
        view.adEventListener.onVideoProgress(6000L, 15000L);
        assertEquals(1, verified);
        assertFalse(view.onRewardEarned(2));
    }

    // Closing tells the listener once; the reward is not sent by the close.
    @Test
    public void closeBeforeTheReward() {
        view.closeAd(false);
        assertEquals(1, closed);
        assertEquals(0, verified);
        assertTrue(view.onRewardEarned(2));
    }
}
