package app.stats;

import app.ads.AdRecord;

import app.context.AppContextHolder;

import app.util2.PollState;

import yaq.gdtadv;

public class GdtConfig {
    /**
     * Static initializers run in textual order, so getIntValue is called before the static block
     * below.
     */
    public static PollState holder = new PollState(getIntValue());

    public interface SubmitCallback {

    }

    static {
        AppContextHolder.getInstance().getSettings();
    }

    public static int getIntValue() {
        return gdtadv.getIresult(520, 1);
    }

    public static String getStringValueB() {
        // The result is cast to String, so any other object type throws ClassCastException.
        return (String) gdtadv.getobjresult(518, 1);
    }

    public static String getStringValueA() {
        return (String) gdtadv.getobjresult(519, 1);
    }

    public static void submitRecord(AdRecord record, StatsRequest request, SubmitCallback callback) {
        gdtadv.getVresult(504, 1, record, request, callback);
    }
}
