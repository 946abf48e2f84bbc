/*
 * Drives HideCountdown and TextCountdown over a SkipCountdownLabel and reads back the label's text
 * and visibility. Each test fixes TimeSource first, builds the countdown from an AdContext, then
 * calls update with elapsed milliseconds. tearDown sets the time source back to zeros so that a
 * later test does not inherit these values.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ad.AdContext;
import com.qq.e.comm.plugin.s0.SkipCountdownLabel;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import time.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @After
    public void tearDown() {
        TimeSource.set(0, 0);
    }

    @Test
    public void skipCountdownShowsTheSecondsLeftAndHidesWhenDone() throws Exception {
        TimeSource.set(5000, 10000);
        SkipCountdownLabel label = new SkipCountdownLabel(RuntimeEnvironment.getApplication());
        // The label starts hidden, so the asserts below show that the first update makes it
        // visible.
        label.setVisibility(View.GONE);
        HideCountdown countdown = new HideCountdown(label, new AdContext(new JSONObject()));

        countdown.update(0);
        assertEquals(View.VISIBLE, label.getVisibility());
        // At 0 ms this countdown shows 5, and it finishes at 5000 ms, so here it runs for five
        // seconds.
        assertEquals("5", label.getTextView().getText().toString());
        countdown.update(1000);
        assertEquals("4", label.getTextView().getText().toString());
        // The last half second still shows 1, never 0.
        countdown.update(4800);
        assertEquals("1", label.getTextView().getText().toString());
        assertFalse(countdown.isFinished());

        // Reaching 5000 ms finishes the countdown and hides the label again.
        countdown.update(5000);
        assertTrue(countdown.isFinished());
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void textCountdownRunsToTheAdsWholeLengthWithItsLabel() throws Exception {
        TimeSource.set(5000, 10000);
        SkipCountdownLabel label = new SkipCountdownLabel(RuntimeEnvironment.getApplication());
        TextCountdown countdown = new TextCountdown(label,
                new AdContext(new JSONObject("{\"countdownLabel\":\"Skip\",\"countdownSeconds\":10}")));

        // The countdownLabel value from the ad JSON ends up in the countdown's label field.
        assertEquals("Skip", countdown.label);
        countdown.update(0);
        // At the start it shows 10, matching countdownSeconds in the JSON. At 9000 ms one second
        // is left, and the label shows 1.
        assertEquals("10", label.getTextView().getText().toString());
        countdown.update(9000);
        assertEquals("1", label.getTextView().getText().toString());
        countdown.update(10000);
        assertTrue(countdown.isFinished());
        // Unlike HideCountdown, this countdown leaves the label visible once it has finished.
        assertEquals(View.VISIBLE, label.getVisibility());
    }
}
