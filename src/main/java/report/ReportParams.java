/*
 * Holds each field of one report as a public string, set and read directly with no checks. The
 * fields are session and time, device, app and network details, and then the press, release and
 * exposure data with their callers.
 */
package report;

/**
 * The parameters of a click or exposure report, as text.
 */
public class ReportParams {
    public String appFlag;
    public String sessionId;
    public String timestamp;
    public String sdkVersion;
    public String osVersion;
    public String deviceModel;
    public String platform;
    public String appVersion;
    public String packageName;
    public String networkState;
    public String downData;
    public String downX;
    public String downY;
    public String downCaller;
    public String upData;
    public String upX;
    public String upY;
    public String upCaller;
    public String exposureData;
    public String exposureCaller;
}
