/*
 * Builds an EventBuilder from params and a value and hands it to EventLogger.report. The typed
 * helpers differ only in the fixed code they pass to reportWithCode, 2300002 through 2300006
 * except 2300005; reportWithRange uses 2300005 and also sets a range.
 */
package app.util2;

import app.event.EventBuilder;
import app.event.EventLogger;
import app.event.EventParams;

public class EventReporter {

    public static void reportType3(EventParams param, long value) {
        reportWithCode(2300003, param, value);
    }

    public static void reportType6(EventParams param, long value) {
        reportWithCode(2300006, param, value);
    }


    public static void reportWithRange(EventParams param, long range, long value) {
        EventBuilder c = new EventBuilder(2300005);
        c.setParams(param);
        // The cast narrows range to int, so values beyond the int range wrap; for example 2^32 + 5
        // becomes 5.
        c.setRange((int) range);
        c.setValue(value);
        EventLogger.report(c);
    }

    public static void reportType4(EventParams param, long value) {
        reportWithCode(2300004, param, value);
    }

    public static void reportWithCode(final int code, EventParams param, long value) {
        EventBuilder c = new EventBuilder(code);
        c.setParams(param);
        c.setValue(value);
        EventLogger.report(c);
    }

    public static void reportType2(EventParams param, long value) {
        reportWithCode(2300002, param, value);
    }

}
