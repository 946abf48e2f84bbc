/*
 * Checks FloatButton's touch handling and the delayed start of the floating icons. The touch
 * helper passes events straight to the button's onTouch with its image view, bypassing view
 * dispatch. A down dims the image to half alpha, and an up close to the down counts as a click and
 * restores full alpha. FloatViewManager.showFloatViews schedules work on the main looper, which
 * reads a config through HostController once 2500 ms have passed.
 */
package com.galdavik.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ads.core.HostController;
import com.galdavik.utils.FloatViewManager;
import com.vivo.mobad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {
    /**
     * The activity is only created, not started or resumed, which is enough to inflate the
     * button's layout.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Each event is recycled after use, returning it to the pool that MotionEvent.obtain draws
     * from.
     */
    private static void touch(FloatButton button, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        button.onTouch(button.getmImageView(), event);
        event.recycle();
    }

    @Test
    public void aTapWithinTenPixelsIsAClick() {
        FloatButton button = new FloatButton(activity, R.layout.float_button, R.id.float_button_image);
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());
        ImageView image = button.getmImageView();
        assertNotNull(image);

        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(0.5f, image.getAlpha(), 0f);
        // The move and the up are 8 pixels from the down on each axis, under 10, so the gesture
        // stays a tap.
        touch(button, MotionEvent.ACTION_MOVE, 108, 92);
        touch(button, MotionEvent.ACTION_UP, 108, 92);

        assertEquals(1, clicks.get());
        assertEquals(1f, image.getAlpha(), 0f);
    }

    @Test
    public void iconsWaitTheDelayThenReadTheGameConfig() {
        FloatViewManager.showFloatViews(activity, true);
        // At 2499 ms, one millisecond short of the delay, the delayed work has not yet run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));

        // The config comes from the game SDK, whose body is native and not here.
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)));
        // The frame check ties the error to the config read in HostController, showing that the
        // delayed task is what ran at the 2500 ms mark.
        assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f ->
                f.getClassName().equals(HostController.class.getName()) && f.getMethodName().equals("getConfigVigameValue")));
    }
}
