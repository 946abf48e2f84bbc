/*
 * Decorates another DataProvider. collect takes the delegate's report parameters and adds a debug
 * flag, an optional session id, a timestamp, and device, app and network fields. reportClick
 * writes touch-down or touch-up coordinates, converted to dp, and exposure fields onto a parameter
 * object; each part is gated by a static flag and a JSON config from ReportInfo. The static flags
 * are shared by all instances and must be set before either method runs, and the session id can be
 * cached statically and reused.
 */
package app.exposure;

import tracking.EventLogger;
import tracking.LogCallback;

import app.context.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.e.comm.plugin.m0.ReportInfo;

import app.util2.DensityUtil2;
import app.util2.StringUtils;

import report.ReportParams;

import org.json.JSONObject;

/**
 * 暴露点击报告器（装饰器）
 * 职责：
 *   将 DataProvider 的基础参数包装成上报用的完整参数
 *   在触摸事件时采集坐标等上报数据
 */
public class ClickReporter implements DataProvider {
    /**
     * The application context, not the one passed in, so the reporter does not hold an Activity;
     * reportClick needs it for px-to-dp conversion.
     */
    public final Context appContext;
    public final DataProvider delegate;

    /**
     * Shared by every instance; filled on the first collect call with reuse on, and refilled
     * whenever it is found empty.
     */
    public static String cachedSessionId = null;
    public static Boolean sessionIdEnabled = null;
    public static Boolean touchReportEnabled = null;
    public static Boolean exposureReportEnabled = null;
    public static Boolean reuseSessionId = null;

    public ClickReporter(Context context, DataProvider provider) {
        this.appContext = context.getApplicationContext();
        this.delegate = provider;
    }

    @Override
    public ReportParams collect() {
        // The delegate's object is changed in place and returned, so a null result fails on the
        // next line.
        ReportParams params = delegate.collect();
        params.appFlag = String.valueOf(ReportInfo.getDebugFlag());
        if (sessionIdEnabled == null || reuseSessionId == null) {
            AppContextHolder.getInstance().getSettings();
            throw null;
        }

        if (sessionIdEnabled) {
            String sessionId;
            // With reuse on, an id is generated once and returned for every later report; with it
            // off, each call gets a fresh id.
            if (reuseSessionId) {
                if (TextUtils.isEmpty(cachedSessionId)) {
                    cachedSessionId = String.valueOf(ReportInfo.newSessionId());
                }
                sessionId = cachedSessionId;
            } else {
                sessionId = String.valueOf(ReportInfo.newSessionId());
            }
            params.sessionId = sessionId;
        }

        params.timestamp = String.valueOf(ReportInfo.currentTimeMillis());
        params.sdkVersion = String.valueOf(ReportInfo.getPlatformVersion().second);
        params.osVersion = String.valueOf(ReportInfo.getOsRelease());
        params.deviceModel = String.valueOf(ReportInfo.getDeviceModel());
        params.platform = "2";
        params.appVersion = ReportInfo.getAppVersionName();
        params.packageName = ReportInfo.getPackageName();
        params.networkState = String.valueOf(ReportInfo.getNetworkType());

        return params;
    }

    public void reportClick(MotionEvent event, boolean rawCoords, ReportParams params, int relativeX, int relativeY) {
        // A missing event, params object or context skips all reporting, including exposure.
        if (event == null || params == null || appContext == null) return;

        int action = event.getAction();
        // Only ACTION_DOWN and ACTION_UP pass; move, cancel and secondary-pointer actions return
        // without touching params.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) return;

        AppContextHolder.getInstance().getSettings();

        if (touchReportEnabled && ReportInfo.hasTouchScreen()) {
            JSONObject data = ReportInfo.getClickReportConfig();
            // A missing or non-integer "data" value yields -1, which takes the uncaptured branch
            // below.
            int dataFlag = data.optInt("data", -1);
            // Offsets default to 0 through the fallback argument, leaving coordinates unshifted.
            float offsetX = StringUtils.parseFloatOr(data.optString("offsetx"), 0.0f);
            float offsetY = StringUtils.parseFloatOr(data.optString("offsety"), 0.0f);

            if (dataFlag >= 0) {
                int coordX;
                int coordY;
                // Raw coordinates are relative to the screen; otherwise view-local ones are
                // shifted by relativeX/relativeY, e.g. getX 40.7, offset 0.5 and relativeX 100
                // give (int) 40.2 + 100 = 140.
                if (rawCoords) {
                    coordX = (int) (event.getRawX() - offsetX);
                    coordY = (int) (event.getRawY() - offsetY);
                } else {
                    coordX = (int) (event.getX() - offsetX) + relativeX;
                    coordY = (int) (event.getY() - offsetY) + relativeY;
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    params.downData = String.valueOf(dataFlag);
                    // Stored in dp so values from screens of different density can be compared.
                    params.downX = String.valueOf(DensityUtil2.pxToDp(appContext, coordX));
                    params.downY = String.valueOf(DensityUtil2.pxToDp(appContext, coordY));
                    // A flag of 0 records coordinates only; a positive flag also adds the caller
                    // and logs event 9300003 with the action.
                    if (dataFlag > 0) {
                        params.downCaller = data.optString("caller");
                        EventLogger.log(9300003, null, Integer.valueOf(action), new LogCallback(data));
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    params.upData = String.valueOf(dataFlag);
                    params.upX = String.valueOf(DensityUtil2.pxToDp(appContext, coordX));
                    params.upY = String.valueOf(DensityUtil2.pxToDp(appContext, coordY));
                    if (dataFlag > 0) {
                        params.upCaller = data.optString("caller");
                        EventLogger.log(9300003, null, Integer.valueOf(action), new LogCallback(data));
                    }
                }
            } else {
                // -999 marks coordinates that were not captured
                if (action == MotionEvent.ACTION_DOWN) {
                    // The negative flag is still stored, so it travels alongside the placeholder
                    // coordinates.
                    params.downData = String.valueOf(dataFlag);
                    params.downX = "-999";
                    params.downY = "-999";
                } else if (action == MotionEvent.ACTION_UP) {
                    params.upData = String.valueOf(dataFlag);
                    params.upX = "-999";
                    params.upY = "-999";
                }
            }
        }

        // Runs apart from the touch branch and on both down and up, so the up event overwrites
        // exposure fields set on down.
        if (exposureReportEnabled) {
            JSONObject data = ReportInfo.getExposureReportConfig();
            int dataFlag = data.optInt("data", -1);
            params.exposureData = String.valueOf(dataFlag);
            // Only a positive flag records the caller and logs event 9300002; 0 or -1 leaves just
            // exposureData set.
            if (dataFlag > 0) {
                params.exposureCaller = data.optString("caller");
                EventLogger.log(9300002, null, Integer.valueOf(0), new LogCallback(data));
            }
        }
    }
}
