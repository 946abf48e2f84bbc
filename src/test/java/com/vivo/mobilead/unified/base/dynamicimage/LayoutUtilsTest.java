/*
 * Checks three LayoutUtils helpers for template views. findViewByName finds a named view in a
 * virtual-view tree, dpToPx converts dp to px through a VafContext, and getScaleFactor scales an
 * express ad by its width against the screen's width.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutUtilsTest {

    @Test
    public void findsATemplatesViewByNameAndConvertsItsUnits() {
        Context context = RuntimeEnvironment.getApplication();
        VafContext vafContext = new VafContext(context);
        // The tree is a Layout root with a single NativeText child named "title".
        Layout root = new Layout(vafContext, null);
        NativeText title = new NativeText(vafContext, null);
        title.setName("title");
        root.addView(title);

        // The lookup returns the child's native view, not the virtual view object itself.
        assertSame(title.getNativeView(), LayoutUtils.findViewByName(root, "title"));
        // An empty name matches no view, so the lookup gives null.
        assertNull(LayoutUtils.findViewByName(root, ""));
        assertEquals(DensityUtils.dip2px(context, 20), LayoutUtils.dpToPx(vafContext, 20));
        // Without a VafContext no density is applied, and 20 comes back unchanged.
        assertEquals(20, LayoutUtils.dpToPx(null, 20));
    }

    // The express ad's width (dp) over the screen's, kept within the type's least width and the screen.
    @Test
    public void scalesAnExpressAdToItsWidthWithinTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The screen width in dp is the denominator of every expected scale below.
        float screen = DensityUtils.px2dip(context, DisplayUtils.getScreenWidth());

        // 100 dp is below type 1's least width, so 240 is used and the scale is 240 / screen.
        assertEquals(240 / screen, LayoutUtils.getScaleFactor(new AdParams("", 0, 100), context, 1), 0.0001);
        // 100000 dp is capped at the screen's width, so the scale is 1.
        assertEquals(1.0F, LayoutUtils.getScaleFactor(new AdParams("", 0, 100000), context, 1), 0.0001);
        // A width of −1 with type 7 falls back to 360, capped at the screen's width.
        assertEquals(Math.min(360, screen) / screen, LayoutUtils.getScaleFactor(new AdParams("", 0, -1), context, 7), 0.0001);
        // Null params give a scale of 1.
        assertEquals(1.0F, LayoutUtils.getScaleFactor(null, context, 1), 0.0001);
    }
}
