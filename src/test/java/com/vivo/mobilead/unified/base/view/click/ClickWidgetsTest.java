/*
 * Robolectric tests that the ad click widgets hand taps and clicks to an AdWidgetClickListener,
 * which here only appends each AdClickInfo to clicks for the tests to count and inspect. touch
 * sends a real down/up pair and then drains the main looper. show gives a view a laid-out 300 by
 * 300 place on screen, which the slide test needs so that its touch points fall inside the view.
 */
package com.vivo.mobilead.unified.base.view.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list and its
     * own activity.
     */
    private final List<AdClickInfo> clicks = new ArrayList<>();
    private final AdWidgetClickListener listener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickInfo clickInfo) {
            clicks.add(clickInfo);
        }
    };

    /**
     * Down and up share x = 10 and come 50 ms apart, so only the vertical distance tells a tap
     * from a slide: 10 to 250 moves 240 px, and 10 to 12 moves 2 px.
     */
    private void touch(View view, float downY, float upY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, downY, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, upY, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Drains the main looper so that any work the touch posted, such as the listener call, has
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(View view) {
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 300));
    }

    // A tap on a widget reaches its listener with the click's info, here with the view's place.
    @Test
    public void aTappedWidgetReportsItsClickWithTheViewsPlace() {
        PositionClickView view = new PositionClickView(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, new FrameLayout.LayoutParams(300, 300));
        show(parent);
        view.setOnADWidgetClickListener(listener);

        touch(view, 10, 10);

        assertEquals(1, clicks.size());
        // The view sits under an extra FrameLayout inside the activity's content, so the test asks
        // only for a depth of at least 2, not an exact value.
        assertTrue(clicks.get(0).viewDepth >= 2);
        assertEquals(PositionClickView.class.getName(), clicks.get(0).viewClass);
        assertEquals(String.valueOf(clicks.get(0).viewDepth), clicks.get(0).viewDepthText);
    }

    // The install buttons and the cards that keep their own listener report too.
    @Test
    public void buttonsAndCardsReportToTheListenerTheyWereGiven() {
        NativeClickView button = new NativeClickView(activity);
        button.setOnAWClickListener(listener);
        TouchClickView card = new TouchClickView(activity);
        card.setOnADWidgetClickListener(listener);
        JumpAdView jump = new JumpAdView(activity);
        jump.setOnADWidgetClickListener(listener);

        assertTrue(button.performClick());
        assertTrue(card.performClick());
        assertTrue(jump.performClick());
        assertEquals(3, clicks.size());

        button.setOnAWClickListener(null);
        // performClick returns false when no click listener is set, so clearing the widget's
        // listener also drops its click handling, and the count stays at 3.
        assertFalse(button.performClick());
        assertEquals(3, clicks.size());
    }

    // On a slidable widget a slide is taken by the view and makes no click; a tap does.
    @Test
    public void aSlideOnASlidableWidgetIsNoClick() throws Exception {
        SlidableAdView view = new SlidableAdView(activity);
        view.setData(new AdItem(new JSONObject()));
        view.setOnADWidgetClickListener(listener);
        show(view);

        // A 240 px drag inside the 300 px view is taken as a slide and must not be reported; the 2
        // px move after it counts as a tap.
        touch(view, 10, 250);
        assertEquals(0, clicks.size());

        touch(view, 10, 12);
        assertEquals(1, clicks.size());
    }
}
