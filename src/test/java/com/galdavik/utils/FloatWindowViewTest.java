/*
 * Checks FloatWindowView's placement on a 1000×2000 screen with a 100-wide view. It tests the
 * first position in portrait and in landscape, and checks that a touch-down snaps the view's x to
 * the nearer screen edge. newView sets the size fields and layout params directly, so no window
 * manager is involved.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowViewTest {
    // The status bar's height is looked up by a hidden name, so the view takes its default, 100.
    private static final int STATUS_BAR = 100;

    /**
     * Only x varies; the screen and view sizes are fixed so that every expected value can be
     * worked out by hand.
     */
    private FloatWindowView newView(int x) {
        FloatWindowView view = new FloatWindowView(RuntimeEnvironment.getApplication());
        view.mScreenWidth = 1000;
        view.mScreenHeight = 2000;
        view.mWidth = 100;
        view.mFloatLayoutParams = new WindowManager.LayoutParams();
        view.mFloatLayoutParams.x = x;
        return view;
    }

    @Test
    public void firstPositionIsTheLeftEdgeATenthDown() {
        Pair<Integer, Integer> position = newView(0).getFloatPosition();

        // 200 is a tenth of the 2000-pixel screen height, and x = 0 is the left edge.
        assertEquals(Pair.create(0, 200), position);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheFirstPositionClearsTheStatusBar() {
        Pair<Integer, Integer> position = newView(0).getFloatPosition();

        // In landscape the y value gains the 100-pixel status-bar default: 200 + 100 = 300.
        assertEquals(Pair.create(0, 200 + STATUS_BAR), position);
    }

    @Test
    public void aTouchPullsTheViewToTheNearerEdge() {
        FloatWindowView right = newView(600);
        // x = 600 lies right of the screen's middle (500), so the view goes to the right edge:
        // screen width minus view width, 1000 − 100 = 900.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 50, 0));
        assertEquals(1000 - 100, right.mFloatLayoutParams.x);

        FloatWindowView left = newView(300);
        // x = 300 lies left of the middle, so the view goes to the left edge, x = 0.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        assertEquals(0, left.mFloatLayoutParams.x);
    }
}
