/*
 * Key-based source of ad information: reads values as JSON or int, writes codes and key-value
 * pairs, checks flags and presence, refreshes, and reports entries to a SessionListener.
 */
package app.ads.callback;

import app.ads.model.SessionListener;

import org.json.JSONObject;

public interface AdInfoProvider {
    JSONObject getJsonInfo(String key, boolean useCache);
    int getIntInfo(String key, String fallback);
    void refreshInfo();

    void setInfoCode(int code, String key);
    void setInfoPair(int number, String key, String value);
    boolean checkFlag(boolean flag, String key, String secondKey);
    boolean isEnabled();
    boolean hasInfo(String key);

    void reportInfo(SessionListener listener, int code, String key, String value);
}
