/*
 * Tests NativeVideoView2 through TestVideoView, a minimal subclass whose renderMaterial builds the
 * video card, adds it to the material container and shows the action view on it. setUp renders an
 * ad whose action view has interaction type 1, records the media listener's start and completion
 * calls in events, and shows the view. The tests then drive the card directly: its playback
 * callbacks, touches on its video view, its button and the VideoPlayManager singleton's play
 * policy.
 */
package com.vivo.mobilead.unified.base.view.videocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.BaseMediaListener;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.nativead.VideoPlayManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoView2Test {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private TestVideoView view;

    // A native video ad as its subclass would make it: the video card goes into the material.
    static class TestVideoView extends NativeVideoView2 {
        TestVideoView(Activity activity) {
            super(activity);
        }

        @Override
        public void renderMaterial(AdItem adItem, AdParams adParams) {
            // The card is assigned and added before showActionView; the first test relies on this
            // when it finds the action view inside the card.
            cardView = createVideoCard();
            materialContainer.addView(cardView);
            showActionView(adItem);
        }

        /**
         * Left empty, so image loading changes nothing in these tests.
         */
        @Override
        public void onImageLoaded(String downloadUrl, Bitmap icon) {
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TestVideoView(activity);
        view.setMediaListener(new BaseMediaListener() {
            @Override
            public void onVideoStart() {
                events.add("start");
            }

            @Override
            public void onVideoCompletion() {
                events.add("completion");
            }
        });
        view.renderAd(new AdItem(new JSONObject("{\"uniqueId\":\"a1\",\"actionViewInfo\":{\"imageUrl\":\"\","
                + "\"interaction\":{\"type\":1}}}")), new AdParams("src", 0, -1));
        activity.setContentView(view);
    }

    // The card's playback reaches the media app's listener, and a started video puts the ad's
    // action view back over the card.
    @Test
    public void playbackIsHandedOnAndTheActionViewShown() {
        // After rendering, the action view sits in the card; it is removed here so the last
        // assertion shows that onVideoStart puts it back.
        assertSame(view.cardView, view.actionView.getParent());
        view.cardView.removeView(view.actionView);
        view.cardView.onVideoStart();
        view.cardView.onVideoCompletion();
        assertEquals("[start, completion]", events.toString());
        assertSame(view.cardView, view.actionView.getParent());
    }

    // A slide up over the started video makes the action view's gesture; a tap does not.
    @Test
    public void aSlideOverTheVideoMakesTheActionViewsGesture() {
        final List<Integer> gestures = new ArrayList<>();
        // Replacing the field records each gesture's type, and showActionView is called again
        // after the swap.
        view.interactionListener = new InteractionListener() {
            @Override
            public void onGestureTriggered(int type, AdClickInfo adClickInfo) {
                gestures.add(type);
            }
        };
        view.showActionView(view.adItem);
        View video = view.cardView.getVideoView();
        // A tap at y 100 makes no gesture; an upward slide from 300 to 100 does, and its type 1 is
        // the ad's interaction type.
        touch(video, 100, 100);
        assertTrue(gestures.isEmpty());
        touch(video, 300, 100);
        assertEquals("[1]", gestures.toString());
    }

    /**
     * No looper drain follows, so the gestures above must be reported during dispatch itself; the
     * up event comes 100 ms after the down, both at x = 50.
     */
    private static void touch(View view, float downY, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, upY, 0));
    }

    @Test
    public void theCardsButtonClickReachesTheClickListener() {
        final List<View> clicked = new ArrayList<>();
        view.setClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdClickInfo clickInfo) {
                clicked.add(v);
            }
        });
        view.cardView.getBtnView().performClick();
        // The listener receives the button view itself, and the view also marks itself clicked.
        assertSame(view.cardView.getBtnView(), clicked.get(0));
        assertTrue(view.clicked);
    }

    // The card on screen waits to play; it plays when shown unless the policy forbids it, and
    // only the playing card resumes.
    @Test
    public void theShownCardPlaysUnlessThePolicyForbidsIt() {
        // VideoPlayManager is a shared singleton, so this test sets the policy it needs rather
        // than relying on earlier state.
        VideoPlayManager manager = VideoPlayManager.getInstance();
        manager.setVideoPolicy(VideoPlayManager.POLICY_NEVER);
        // With POLICY_NEVER no play is pending; switching back to policy 0 makes the card's play
        // pending again.
        assertFalse(manager.hasPendingPlay());
        manager.setVideoPolicy(0);
        assertTrue(manager.hasPendingPlay());
        // Giving the card a 200 by 100 size and bounds makes it visible on screen, so
        // autoPlayIfVisible and the drained looper start it and clear the pending play.
        view.cardView.setLayoutParams(new FrameLayout.LayoutParams(200, 100));
        view.layout(0, 0, 200, 100);
        view.cardView.layout(0, 0, 200, 100);
        view.autoPlayIfVisible();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.hasPendingPlay());
    }
}
