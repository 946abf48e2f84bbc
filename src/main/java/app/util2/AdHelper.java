/*
 * Static helpers that read ad responses and ad contexts: response codes from JSON, install-state
 * comparisons, host matching, and expiry timing. getExpireTime takes a base time from getDeadline
 * and adds a delay in minutes. chooseDelayMinutes picks that delay from the context's own limit
 * and the value AdDispatcher.dispatch returns. isExpired compares the result with elapsed realtime
 * and logs how late it is. isFinalState combines the state-code and type-code checks.
 */
package app.util2;

import app.install.AdInstallChecker;

import app.ad.AdRequestMeta;

import app.ad.AdContext;

import app.stats.GdtConfig;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import app.packages.AdInstallState;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

import app.dispatch.AdDispatcher;

import app.ads.AdPolicy;

public class AdHelper {

    public static final ConcurrentHashMap<String, Long> timeCache = new ConcurrentHashMap<>();

    public static boolean isOkCode(JSONObject jsonObject) {
        // A missing field reads as 0 through optInt, so only an explicit 1000 counts.
        return jsonObject != null && jsonObject.optInt(ByteXorDecoder.decode(new byte[]{}, 76)) == 1000;
    }

    // Maps a past wall-clock deadline onto the elapsed-realtime clock
    public static long getDeadline(AdContext context) {
        // For example, a deadline 5000 ms in the past with elapsedRealtime 100000 returns 95000. A
        // null context, no deadline, or a future deadline returns the current elapsed time.
        if (context == null) return SystemClock.elapsedRealtime();
        long deadline = context.getDeadlineMillis();
        if (context.hasDeadline() && deadline <= System.currentTimeMillis()) {
            long timeRemaining = deadline - System.currentTimeMillis();
            long minRuntime = SystemClock.elapsedRealtime();
            return timeRemaining + minRuntime;
        }
        return SystemClock.elapsedRealtime();
    }

    public static boolean isTypeThree(int typeCode) {
        return typeCode == 3;
    }

    /**
     * Returns 2 when the package is installed and the status field is 1, and 1 when it is not
     * installed and the status is 2. Any other case returns 0. jsonObject must be non-null: the
     * code checks tolerate null, but the optJSONObject call does not.
     */
    public static int resolveInstallStatus(Context context, JSONObject jsonObject) {
        boolean isValidStatus = ResponseParser.isValidStatus(jsonObject);
        boolean isCode25 = isCode25(jsonObject);
        boolean isOkCode = isOkCode(jsonObject);
        JSONObject appInfo = jsonObject.optJSONObject(ByteXorDecoder.decode(new byte[]{}, 220));
        String packageName = appInfo != null ? appInfo.optString(ByteXorDecoder.decode(new byte[]{}, 154)) : null;
        boolean hasValidApp = isOkCode && !TextUtils.isEmpty(packageName);

        if (!isValidStatus && !isCode25 && !hasValidApp) {
            return 0;
        }

        // The package source is chosen in order: the parsed status string, then a fixed name for
        // code 25, then the app info's package name.
        String targetPackage = isValidStatus ? ResponseParser.extractString(jsonObject) :
                isCode25 ? ByteStringDecoder.decode(new byte[]{}, 233) :
                        hasValidApp ? packageName : null;

        boolean installed = AdInstallState.isInstalled(context, targetPackage);
        int statusCode = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 213));

        if (installed && statusCode == 1) {
            return 2;
        } else if (!installed && statusCode == 2) {
            return 1;
        }
        return 0;
    }

    public static boolean isExpired(AdContext context) {
        long expireTime = getExpireTime(context);
        return logIfExpired(expireTime);
    }

    public static boolean isSameHost(String url) {
        String host1 = GdtConfig.getStringValueA();
        String host2 = GdtConfig.getStringValueB();
        String currentHost = Uri.parse(url).getHost();
        String refererHost = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 244)).getHost();
        // Matches the URL's host against a fixed built-in address and against each configured
        // host. An empty configured value is skipped.
        return currentHost.equals(refererHost)
                || (!TextUtils.isEmpty(host1) && currentHost.equals(Uri.parse(host1).getHost()))
                || (!TextUtils.isEmpty(host2) && currentHost.equals(Uri.parse(host2).getHost()));
    }

    public static int chooseDelayMinutes(int remoteMinutes, int localMinutes) {
        // For example, (30, 60) gives 30 and (0, 45) gives 45. Two non-positive inputs fall back
        // to 1560 minutes, which is 26 hours.
        if (remoteMinutes > 0 && localMinutes > 0) return Math.min(remoteMinutes, localMinutes);
        if (remoteMinutes > 0) return remoteMinutes;
        if (localMinutes > 0) return localMinutes;
        return 1560;
    }

    public static int getDefaultLimit() {
        return 1;
    }

    public static boolean isCodeFortySix(int code) {
        return code == 46;
    }

    public static boolean logIfExpired(long expireTime) {
        long currentTime = SystemClock.elapsedRealtime();
        // An expireTime of 0 or less never counts as expired.
        boolean expired = currentTime > expireTime && expireTime > 0;
        if (expired) {
            long diff = currentTime - expireTime;
            // The late amount is split into hours, minutes and seconds; for example, 3,725,000 ms
            // logs 1, 2 and 5.
            GDTLogger.e(String.format(ByteXorDecoder.decode(new byte[]{}, 85), currentTime, expireTime, diff / 3600000L, (diff / 60000L) % 60, (diff / 1000L) % 60));
        }
        return expired;
    }

    public static boolean isFinalState(AdContext context) {
        if (context == null) return false;
        return isTaskFinished(context) || isOfTypeThree(context);
    }

    public static boolean isCode25(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 212)) == 25;
    }

    public static int dispatchReport(String url, AdRequestMeta requestMeta, AdPolicy policy) {
        return AdDispatcher.dispatch(policy, url, requestMeta);
    }

    public static boolean isInstalledApp(Context context, AdContext adContext) {
        // Only a context with a package is checked, and only checker status 1 counts as installed.
        if (adContext.hasPackage()) {
            String packageName = adContext.getAppInfo().getPackageName();
            int status = AdInstallChecker.getInstance().checkInstalled(context, packageName);
            return status == 1;
        }
        return false;
    }

    public static long getExpireTime(AdContext context) {
        long deadline = getDeadline(context);
        int reportTime = dispatchReport(context.getUrl(), context.getRequestMeta(), context.getAdType());
        int minutes = chooseDelayMinutes(context.getDelayLimit(), reportTime);
        // For example, a base of 1,000,000 ms with 30 minutes gives 1,000,000 + 1,800,000 =
        // 2,800,000 on the elapsed-realtime clock.
        return deadline + 60 * minutes * 1000L;
    }

    public static boolean isOfTypeThree(AdContext context) {
        if (context == null) return false;
        return isTypeThree(context.getTypeCode());
    }

    public static boolean isTaskFinished(AdContext context) {
        if (context == null) return false;
        return isCodeFortySix(context.getStateCode());
    }
}
