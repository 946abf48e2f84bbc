/*
 * Builds GET requests and queues them. The three short entry points delegate to executeRequest
 * with no parameters, no flag, tag or timeout, and a tgType of 0, so they differ only in priority
 * and callback. executeRequest creates a UrlRequest and copies the caller's parameters, then
 * optionally sets flag, tag and timeout. It may add entries to the request's parameter map
 * depending on a Config switch and on tgType, then hands the request to the RequestQueue singleton
 * at High or Low priority. When no callback is supplied, a logging-only one is used.
 */
package app.util2;

import app.http.AdRequest;
import app.http.UrlRequest;

import app.config.Config;
import app.config.Tracker;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.http.AdInfo;
import app.net.Priority;
import app.net.RequestQueue;
import app.net.ResponseCallback;
import app.tags.LogTags;

/**
 * HTTP请求辅助类
 * 封装HTTP请求的通用逻辑
 */
public class HttpHelper {

    /**
     * 获取指定URL的内容，可指定优先级
     *
     * @param url      请求URL
     * @param highPriority 是否高优先级
     */
    public static void getUrlWithFlag(String url, boolean highPriority) {
        // Passing null selects the default logging callback built in executeRequest.
        getUrlWithCallback(url, highPriority, null);
    }

    /**
     * 以高优先级获取指定URL的内容
     *
     * @param url 请求URL
     */
    public static void getUrl(String url) {
        // Same as getUrlWithFlag with highPriority fixed to true.
        getUrlWithCallback(url, true, null);
    }

    /**
     * 获取指定URL的内容
     *
     * @param url            请求URL
     * @param highPriority   是否高优先级
     * @param callback       响应回调 (可为null，此时使用默认回调)
     */
    public static void getUrlWithCallback(String url, boolean highPriority, ResponseCallback callback) {
        executeRequest(url, highPriority, null, callback, false, null, 0, 0);
    }

    /**
     * 执行HTTP请求
     *
     * @param adUrl        请求URL
     * @param highPriority 是否高优先级
     * @param params       请求参数
     * @param callback     响应回调
     * @param hasRetry     是否设置标志、TAG和超时
     * @param tag          请求TAG
     * @param timeout      超时时间
     * @param tgType       TG类型 (2或3)
     */
    public static void executeRequest(
            String adUrl,
            boolean highPriority,
            Map<String, String> params,
            ResponseCallback callback,
            boolean hasRetry,
            NetRequests.RequestTag tag,
            int timeout,
            int tgType) {

        // 步骤1: 检查URL是否为空
        if (TextUtils.isEmpty(adUrl)) {
            // A null or empty URL is logged and dropped without queueing, so no callback ever
            // fires for it.
            AppLog.logVerbose(ByteXorDecoder.decode(new byte[]{}, 212));
            return;
        }

        // 步骤2: 记录请求URL
        AppLog.logVerbose(ByteStringDecoder.decode(new byte[]{}, 42) + adUrl);

        // 步骤3: 创建GET请求
        AdRequest request = new UrlRequest(adUrl, AdRequest.HttpMethod.GET, null);

        // 步骤4: 添加请求参数
        if (params != null) {
            // Caller entries are added one by one in the map's iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }

        // 步骤5: 记录请求信息
        AppLog.logInfo(ByteStringDecoder.decode(new byte[]{}, 139),
                AppLog.describeEntry(request));

        // 步骤6: 设置标志、TAG和超时
        if (hasRetry) {
            // Flag, tag and timeout are applied only together; with hasRetry false, any tag and
            // timeout passed in are ignored.
            request.setFlag(hasRetry);
            request.setTag(tag);
            request.setTimeout(timeout);
        }

        // 步骤7: 检查配置开关
        Config config = Config.getInstance();
        // Both this branch and the tgType branch fetch the request's parameter map and attach a
        // new HashMap when it is null, so either one can run alone or first. Entries go into the
        // live map and overwrite a caller parameter that has the same key.
        if (config.isEnabled(ByteStringDecoder.decode(new byte[]{}, 172), 3)) {
            // 添加额外参数
            Map<String, String> statsParams = request.getParams();
            if (statsParams == null) {
                statsParams = new HashMap<>();
                request.setParams(statsParams);
            }
            statsParams.put(ByteXorDecoder.decode(new byte[]{}, 176),
                    ByteXorDecoder.decode(new byte[]{}, 246));
            // Called only in this branch, once for each request that receives the extra entry.
            Tracker.track(3, 0, null);
        }

        // 步骤8: 处理TG类型参数
        if (tgType == 2 || tgType == 3) {
            Map<String, String> tgParams = request.getParams();
            if (tgParams == null) {
                tgParams = new HashMap<>();
                request.setParams(tgParams);
            }

            String tgValue;
            if (tgType == 3) {
                tgValue = ByteStringDecoder.decode(new byte[]{106, 81, 61, 61, 10}, 188);
            } else {
                tgValue = ByteStringDecoder.decode(new byte[]{83, 81, 61, 61, 10}, 123);
            }

            // Logs whether the value chosen for tgType 3 was used.
            AppLog.logInfo(LogTags.TAG,
                    ByteStringDecoder.decode(new byte[]{}, 218) + (tgType == 3));
            tgParams.put(ByteStringDecoder.decode(new byte[]{}, 141), tgValue);
        }

        // 步骤9: 发送请求
        RequestQueue.getInstance().add(request,
                highPriority ? Priority.Level.High : Priority.Level.Low,
                callback == null ? new ResponseCallback() {
                    // Default callback used when callback is null. On failure it logs the URL with
                    // the exception message; on success it logs the URL with the response content.
                    // It takes no other action.
                    @Override
                    public void onError(AdRequest adRequest, Exception e) {
                        AppLog.logTag(ByteXorDecoder.decode(new byte[]{}, 121) + adUrl + ByteXorDecoder.decode(new byte[]{}, 214) + e.getMessage());
                    }

                    @Override
                    public void onSuccess(AdRequest adRequest, AdInfo adInfo) {
                        AppLog.logVerbose(ByteXorDecoder.decode(new byte[]{}, 174) + adUrl + ByteStringDecoder.decode(new byte[]{}, 94) + adInfo.getContent());
                    }
                } : callback);
    }
}
