/*
 * Holds analytics state: a static singleton slot, three SQLiteOpenHelper-based databases and a
 * queue-size counter. Static two-argument helpers let other classes reach the databases and call
 * the final native methods through a given instance. Every other operation is native, and the
 * runnables in this package each hold a manager to act on.
 */
package storage;

import android.content.Context;
import android.support.util._5IWMJ7;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsManager {
    public static AnalyticsManager instance;
    public SettingsDatabaseHelper settingsDb;
    public EventDatabaseHelper eventDb;
    public ReportDatabaseHelper reportDb;
    /**
     * Starts at 0 for each new instance; no Java method in this class changes it.
     */
    public int queueSize = 0;

    static {
        _5IWMJ7.classesInit0(93);
    }

    /**
     * Like the other static forwarders, passes its arguments unchanged to the instance method and
     * throws NullPointerException when manager is null.
     */
    public static void processArray(AnalyticsManager manager, JSONArray array) {
        manager.ooOOo0o(array);
    }

    /**
     * Returns the field as it stands, which stays null unless something assigns it; the other
     * database getters behave the same way.
     */
    public static ReportDatabaseHelper getReportDb(AnalyticsManager manager) {
        return manager.reportDb;
    }

    public static EventDatabaseHelper getEventDb(AnalyticsManager manager) {
        return manager.eventDb;
    }

    /**
     * Returns exactly what the native check gives for this object and key.
     */
    public static boolean checkObject(AnalyticsManager manager, JSONObject object, String key) {
        return manager.O0o0O0OO(object, key);
    }

    public static SettingsDatabaseHelper getSettingsDb(AnalyticsManager manager) {
        return manager.settingsDb;
    }

    public static void processString(AnalyticsManager manager, String value) {
        manager.ooooO0o(value);
    }

    public static native AnalyticsManager oo0O0O();

    public static void storeString(AnalyticsManager manager, String value) {
        manager.OOO0O0OO(value);
    }

    public static void storeArray(AnalyticsManager manager, JSONArray array) {
        manager.O0OOOoo(array);
    }

    public native boolean o0ooo0O0();

    public native void O0O0O0o(String reportUrl);

    public native void OO0Oo(String reportTime, String reportUrl);

    public native void Oo0(String reportAppKey, String reportAppSec);

    public native void OOooo0o0();

    public native void oO0o0O0();

    public native void O0OOOOO0();

    public native void O0OOo(Context ctx);

    public native void O0Oooo0(String reportId, String reportTime);

    public native void O0oooo(JSONObject json);

    public native void O0O0Oo(String event, Map<String, Object> fields);

    public native int ooooOOo();

    public final native void O0OOOoo(JSONArray array);

    public final native boolean O0o0O0OO(JSONObject object, String key);

    public final native void OOO0O0OO(String value);

    public native JSONObject OOOOO0O0(JSONObject object, String key);

    public native void OOOOoooo(JSONArray array);

    public native JSONObject oo0O0O0(JSONObject object, String key);

    public final native void ooOOo0o(JSONArray array);

    public final native void ooooO0o(String value);
}
