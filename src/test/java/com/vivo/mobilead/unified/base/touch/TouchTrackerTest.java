/*
 * Checks how TouchTracker turns a slide on a view into a slide click. A type 1 InteractionConfig
 * asks for a slide up: a long slide up is reported once to the SlideClickListener along with the
 * view, while short or downward slides are not. With checkClickArea set, a first touch outside the
 * slide area is not taken, and the area's size and margins are read in dp. tracker builds a
 * tracker for the view with click type 1 and a listener that records clicked views. slide feeds
 * down, move and up events through the view's dispatchTouchEvent.
 */
package com.vivo.mobilead.unified.base.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.InteractionConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.click.SlideClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchTrackerTest {
    /**
     * Each reported click appends its view, so the list's size counts the slides taken as clicks.
     */
    private final List<View> clicks = new ArrayList<>();
    /**
     * Kept in a field so a test can set more on the tracker after the helper returns.
     */
    private TouchTracker tracker;

    private TouchTracker tracker(View view, String config) throws Exception {
        tracker = new TouchTracker(null, view);
        tracker.setAdModel(new InteractionConfig(new JSONObject(config)));
        tracker.setClickType(1);
        tracker.setClickListener(new SlideClickListener() {
            @Override
            public void onSlideClick(View v, AdClickInfo clickInfo) {
                clicks.add(v);
            }
        });
        return tracker;
    }

    // Sends a slide through the view's x = 100; tells whether the view took its first touch.
    private static boolean slide(View view, float... ys) {
        boolean taken = false;
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and any in between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the point's index and x stays at 100, so only y changes along the
            // slide.
            MotionEvent event = MotionEvent.obtain(0, i, action, 100, ys[i], 0);
            boolean handled = view.dispatchTouchEvent(event);
            // Only the DOWN result is kept, because the view takes or refuses the gesture on its
            // first touch.
            taken = i == 0 ? handled : taken;
            event.recycle();
        }
        return taken;
    }

    // Type 1 asks for a slide up; pictureLayout and slideLayout without a size check no area.
    private static final String SLIDE_UP = "{\"type\":1,\"pictureLayout\":{},\"slideLayout\":{}}";

    @Test
    public void aLongSlideUpIsReportedAsAClickOfTheView() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        tracker(view, SLIDE_UP);

        // The slide runs from y = 500 to y = 200, 300 px upward.
        slide(view, 500, 400, 250, 200);

        assertEquals(1, clicks.size());
        assertSame(view, clicks.get(0));
    }

    @Test
    public void shortSlidesAndSlidesTheOtherWayAreNoClick() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        tracker(view, SLIDE_UP);

        // The first slide rises only 100 px, and the second runs downward from 200 to 500.
        slide(view, 500, 450, 400);
        slide(view, 200, 350, 500);
        assertEquals(0, clicks.size());
    }

    @Test
    public void aTouchOutsideTheSlideAreaIsNotTaken() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        // The area is 400 wide and 100 high with a 50 top margin. At scale 1 it covers y = 50 to
        // 150, so the first touch at y = 500 falls outside it.
        tracker(view, "{\"type\":1,\"checkClickArea\":true,\"pictureLayout\":{},"
                + "\"slideLayout\":{\"width\":400,\"height\":100,\"topMargin\":50,\"leftMargin\":0}}").setScale(1);
        // Laying out the view gives it a size for the area to be placed in.
        view.layout(0, 0, 400, 800);

        assertFalse(slide(view, 500, 400, 250, 200));
        assertEquals(0, clicks.size());
    }

    // On a 2x screen the area's height, like its margins, is in dp: 100 dp from y = 100 px reach y = 300 px.
    @Test
    @Config(qualifiers = "xhdpi")
    public void theSlideAreaIsMeasuredInDpOnADenseScreen() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        tracker(view, "{\"type\":1,\"checkClickArea\":true,\"pictureLayout\":{},"
                + "\"slideLayout\":{\"width\":400,\"height\":100,\"topMargin\":50,\"leftMargin\":0}}").setScale(1);
        // The VafContext supplies the xhdpi density that turns the area's dp values into px.
        tracker.setVafContext(new VafContext(RuntimeEnvironment.getApplication()));
        view.layout(0, 0, 800, 1600);

        // The first touch at y = 280 falls inside only because the height is scaled too. Read as
        // px, the area would end at y = 200.
        assertTrue(slide(view, 280, 200, 100, 50));
    }
}
