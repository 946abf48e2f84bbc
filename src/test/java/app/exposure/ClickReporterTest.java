/*
 * Checks how ClickReporter fills a ReportParams from touch events and from the click_report and
 * exposure_report JSON strings in default SharedPreferences. It also checks that collect keeps one
 * session id when reuse is on. setUp declares a touchscreen and turns on both static report
 * switches. tearDown sets every static switch and the cached session id back to null, so one
 * test's settings do not carry into the next.
 */
package app.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.event.EventLogger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import report.ReportParams;

@RunWith(RobolectricTestRunner.class)
public class ClickReporterTest {
    private Application app;
    private ClickReporter reporter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
        reporter = new ClickReporter(app, new DataProvider() {
            @Override
            public ReportParams collect() {
                return new ReportParams();
            }
        });
        ClickReporter.touchReportEnabled = true;
        ClickReporter.exposureReportEnabled = true;
    }

    @After
    public void tearDown() {
        ClickReporter.touchReportEnabled = null;
        ClickReporter.exposureReportEnabled = null;
        ClickReporter.sessionIdEnabled = null;
        ClickReporter.reuseSessionId = null;
        ClickReporter.cachedSessionId = null;
    }

    private void configure(String click, String exposure) {
        // commit writes synchronously, so the reporter sees these values on its next call.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("click_report", click).putString("exposure_report", exposure).commit();
    }

    @Test
    public void touchesAreReportedInViewCoordinatesWithTheConfiguredOffset() {
        configure("{\"data\":1,\"offsetx\":\"0.5\",\"caller\":\"c\"}", "{\"data\":2,\"caller\":\"e\"}");
        ReportParams params = new ReportParams();

        // A down event at x 40.5, y 10, with 100 and 5 as the last two arguments, is expected to
        // give downX 140 and downY 15. Those are the whole parts of 40.5 plus 100 and of 10 plus
        // 5.
        reporter.reportClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40.5f, 10f, 0), false, params, 100, 5);

        // data and caller come from click_report for the down fields and from exposure_report for
        // the exposure fields, and both are stored as strings.
        assertEquals("1", params.downData);
        assertEquals("140", params.downX);
        assertEquals("15", params.downY);
        assertEquals("c", params.downCaller);
        assertEquals("2", params.exposureData);
        assertEquals("e", params.exposureCaller);
        assertEquals(9300002, EventLogger.pending.get(EventLogger.pending.size() - 1).getEventId());
        // A down event fills only the down fields, so the up fields stay null.
        assertNull(params.upX);
    }

    @Test
    public void touchesWithoutCaptureAreMarkedAndOtherActionsIgnored() {
        configure("{}", "{}");
        ReportParams params = new ReportParams();

        // A move event is ignored, and the exposure fields stay null.
        reporter.reportClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1f, 1f, 0), true, params, 0, 0);
        assertNull(params.exposureData);
        // With true as the second argument, an up event records -1 for data and -999 for both
        // coordinates, and exposureData becomes -1.
        reporter.reportClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0), true, params, 0, 0);

        assertEquals("-1", params.upData);
        assertEquals("-999", params.upX);
        assertEquals("-999", params.upY);
        assertEquals("-1", params.exposureData);
    }

    @Test
    public void collectedParamsKeepOneSessionIdWhenReused() {
        ClickReporter.sessionIdEnabled = true;
        ClickReporter.reuseSessionId = true;

        // With both session switches on, two collect calls return the same sessionId, along with
        // the app's package name and platform "2".
        ReportParams first = reporter.collect();
        ReportParams second = reporter.collect();

        assertEquals(first.sessionId, second.sessionId);
        assertEquals(app.getPackageName(), first.packageName);
        assertEquals("2", first.platform);
    }
}
