/*
 * Checks which child views and adapter a BannerContainer sets up from the ad JSON. The banner
 * helper wraps the JSON in an AdContext with a DeviceStatus built from 1. The tests then look at
 * the container's children, its adapter view, its adapter and the last event queued in
 * EventLogger.pending.
 */
package app.ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.ImageView;

import app.ad.AdContext;
import app.event.EventBuilder;
import app.event.EventLogger;
import app.state.DeviceStatus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerContainerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private BannerContainer banner(String ad) throws Exception {
        return new BannerContainer(app, new AdContext(new JSONObject(ad)), new DeviceStatus(1));
    }

    @Test
    public void eachAdGetsTheRendererOfItsKind() throws Exception {
        // With style enabled, an adapter view is created, the data view is the first child, and no
        // adapter is set.
        BannerContainer styled = banner("{\"style\":{\"enabled\":true},\"mediaAd\":true}");
        assertNotNull(styled.getAdapterView());
        assertSame(styled.getDataView(), styled.getChildAt(0));
        assertNull(styled.getAdapter());

        // With style disabled, there is no adapter view, the only child is exactly an ImageView,
        // and an adapter is set.
        BannerContainer plain = banner("{\"style\":{\"enabled\":false}}");
        assertNull(plain.getAdapterView());
        assertEquals(1, plain.getChildCount());
        assertEquals(ImageView.class, plain.getChildAt(0).getClass());
        assertNotNull(plain.getAdapter());
    }

    @Test
    public void mediaAdWithoutVideoStaysEmptyAndIsReported() throws Exception {
        // A media ad with no style and no video in its JSON adds no child but still gets an
        // adapter. It queues event 9411102 with code 3 as the latest pending event.
        BannerContainer media = banner("{\"mediaAd\":true}");

        assertEquals(0, media.getChildCount());
        assertNotNull(media.getAdapter());
        EventBuilder event = EventLogger.pending.get(EventLogger.pending.size() - 1);
        assertEquals(9411102, event.getEventId());
        assertEquals(Integer.valueOf(3), event.getCode());
    }
}
