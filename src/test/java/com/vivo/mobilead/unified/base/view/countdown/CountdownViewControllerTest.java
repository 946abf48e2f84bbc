/*
 * Tests CountdownViewController against a VirtualView Layout holding one NativeText. bind adds the
 * text and calls bindViews, which has to run before updateCountdown, setCountdownText or hideViews
 * so that the controller has a text view to write to.
 */
package com.vivo.mobilead.unified.base.view.countdown;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewControllerTest {

    // The template's view names are hidden strings (""), so the countdown text is the view named "".
    private static NativeText bind(CountdownViewController controller, Layout root) {
        VafContext context = new VafContext(RuntimeEnvironment.getApplication());
        NativeText text = new NativeText(context, null);
        text.setName("");
        root.addView(text);
        controller.bindViews(root);
        return text;
    }

    @Test
    public void showsTheRemainingTimeInTheFormatGivenAndShowsItsTemplate() {
        CountdownViewController controller = new CountdownViewController();
        Layout root = new Layout(new VafContext(RuntimeEnvironment.getApplication()), null);
        root.setVisibility(ViewBase.GONE);
        NativeText text = bind(controller, root);
        assertEquals(ViewBase.GONE, text.getVisibility());

        // The text shows total minus elapsed, put through the format: 5000 - 2000 = 3000 gives
        // "3000s". The update also makes both the text and the hidden root visible.
        controller.updateCountdown(5000, 2000, "%ds");

        assertEquals("3000s", ((TextView) text.getNativeView()).getText().toString());
        assertEquals(View.VISIBLE, text.getNativeView().getVisibility());
        assertEquals(ViewBase.VISIBLE, root.getVisibility());
    }

    @Test
    public void negativeTimesLeaveTheTextAndHideViewsHidesIt() {
        CountdownViewController controller = new CountdownViewController();
        NativeText text = bind(controller, new Layout(new VafContext(RuntimeEnvironment.getApplication()), null));
        controller.setCountdownText("5");

        // A negative total is ignored, so the text set just before, "5", stays.
        controller.updateCountdown(-1, 0, "%d");
        assertEquals("5", text.getText());

        // hideViews acts on the native Android view, so the check reads View.GONE there rather
        // than the virtual view's state.
        controller.hideViews();
        assertEquals(View.GONE, text.getNativeView().getVisibility());
    }
}
