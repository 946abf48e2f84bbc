/*
 * Builds request URLs from query parameters and fills a parameter map with device, configuration
 * and session values for ad requests. appendParam and appendParams call each other: when a value
 * holds a decoded delimiter, its head is appended under the key and its tail is parsed by
 * parseQueryString into pairs that appendParams appends in turn. fillDeviceInfo reads the context
 * held by AdManager2 and the ConfigManager and PhoneInfo singletons, URL-encoding most values
 * through urlEncode. checkPermissionStatus turns privacy, permission and carrier state into a
 * numeric code, consuming the one-shot CarrierUtils.stateUpdated flag as it does.
 */
package com.vivo.mobilead.network;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.CarrierUtils;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PhoneInfo;
import com.vivo.mobilead.util.TimeUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DeviceInfoParams {


    /**
     * Appends each entry with a non-null key in the map's iteration order, so with a HashMap the
     * parameter order is not fixed, and entries with null keys are dropped. A null url or map
     * returns url as given.
     */
    public static String appendParams(String url, Map<String, String> map){
        if(url != null&&map != null){
            for(Map.Entry<String, String> entry: map.entrySet()){
                String key = entry.getKey();
                String value = entry.getValue();
                if(key != null){
                    url = appendParam(url, key, value);
                }
            }
            // After appending, the first occurrence of one decoded string is rewritten only when
            // the URL lacks another decoded marker; URLs that already hold the marker pass through
            // unchanged.
            if(!url.contains(ByteStringDecoder.decode(new byte[]{},63))) {
               return   url.replaceFirst(ByteStringDecoder.decode(new byte[]{},180),(ByteXorDecoder.decode(new byte[]{},60)));
            }

        }
        return url;
    }
    /**
     * Concatenates a decoded separator, the key, another decoded separator and the value onto url.
     * If encoding fails the raw text is used, and a null value is appended as the text null by
     * string concatenation.
     */
    private static String appendEncodedParam(String url, String key, String value){
        if (key == null){
            return url;
        }
        try {
            key = URLEncoder.encode(key, ByteStringDecoder.decode(new byte[]{},104));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value != null){
            try {
                value = URLEncoder.encode(value, ByteStringDecoder.decode(new byte[]{},123));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url + ByteStringDecoder.decode(new byte[]{},65) + key + ByteStringDecoder.decode(new byte[]{},147) + value;
    }
    /**
     * Returns a new map that may be empty; a null or whitespace-only query gives no entries. Each
     * regex match puts group 1 as the key and group 2 as the value, so a repeated key keeps its
     * last value.
     */
    private static Map<String, String> parseQueryString(String query){
        HashMap params = new HashMap();
        if (query != null && query.trim().length() > 0){
            Matcher matcher = Pattern.compile(ByteXorDecoder.decode(new byte[]{},133)).matcher(query);
            while (matcher.find()){
                params.put(matcher.group(1), matcher.group(2));
            }
        }
        return params;
    }
    /**
     * An empty or null key leaves url unchanged. A null or blank value, or one without the
     * delimiter, is appended whole. Otherwise the text before the first delimiter goes under key,
     * and the text one character past that head is parsed as a query and appended through
     * appendParams, which may call back here for nested values.
     */
    public static String appendParam(String url, String key, String value){
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String[] split = (value == null || value.trim().length() <= 0) ? null : value.split(ByteStringDecoder.decode(new byte[]{},120));
        return (split == null || split.length <= 1) ? appendEncodedParam(url, key, value) : appendParams(appendEncodedParam(url, key, split[0]), parseQueryString(value.substring(split[0].length() + 1)));
    }

    /**
     * Writes into the caller's map in place and overwrites existing keys. Entries that need a
     * context are skipped when AdManager2 holds none. Any exception stops the filling and leaves
     * the entries added so far in the map.
     */
    public static void fillDeviceInfo(Map<String, String> map) {
        if (map == null){
            return;
        }
        try {
            map.put(ByteXorDecoder.decode(new byte[]{},242),urlEncode(Build.VERSION.RELEASE));
            map.put(ByteXorDecoder.decode(new byte[]{},68),urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
            map.put(ByteStringDecoder.decode(new byte[]{},131),urlEncode(String.valueOf(Build.MANUFACTURER)));
            map.put(ByteXorDecoder.decode(new byte[]{},105),urlEncode(String.valueOf(System.currentTimeMillis())));
            map.put(ByteXorDecoder.decode(new byte[]{},46),SystemUtils.getProductName());
            Context context = AdManager2.getInstance().getContext();
            // Starts at 1 and drops to 0 only when the permission check further down returns a
            // result other than granted.
            int permissionFlag = 1;
            if (context != null) {
                map.put(ByteXorDecoder.decode(new byte[]{},216),urlEncode(String.valueOf(PhoneInfo.getInstance(context).getScreenWidth())));
                map.put(ByteXorDecoder.decode(new byte[]{},142),urlEncode(String.valueOf(PhoneInfo.getInstance(context).getScreenHeight())));
                map.put(ByteStringDecoder.decode(new byte[]{},53),urlEncode(PhoneInfo.getInstance(context).getModel()));
                map.put(ByteStringDecoder.decode(new byte[]{},19),String.valueOf(PhoneInfo.getInstance(context).getDensity()));
                map.put(ByteStringDecoder.decode(new byte[]{},42),String.valueOf(PhoneInfo.getInstance(context).getDensityDpi()));
                map.put(ByteStringDecoder.decode(new byte[]{},221),urlEncode(String.valueOf(NetworkUtils.getNetworkType(AdManager2.getInstance().getContext()))));
                map.put(ByteStringDecoder.decode(new byte[]{},21),urlEncode(PhoneInfo.getInstance(context).getAndroidId()));
                map.put(ByteStringDecoder.decode(new byte[]{},145),ConfigManager.getInstance().getMediaId());
                String deviceId = PhoneInfo.getInstance(context).getDeviceId();
                // Device id and channel are added only when non-empty, so the key is absent rather
                // than blank.
                if (!TextUtils.isEmpty(deviceId)) {
                    map.put(ByteStringDecoder.decode(new byte[]{},24),urlEncode(deviceId));
                }
                String channel = ConfigManager.getInstance().getChannel();
                if (!TextUtils.isEmpty(channel)) {
                    map.put(ByteStringDecoder.decode(new byte[]{},229),urlEncode(channel));
                }
                map.put(ByteXorDecoder.decode(new byte[]{},102),PhoneInfo.getInstance(context).getLanguage());
                map.put(ByteXorDecoder.decode(new byte[]{},151),String.valueOf(PhoneInfo.getInstance(context).getCpuCores()));
                map.put(ByteStringDecoder.decode(new byte[]{},2),String.valueOf(PhoneInfo.getInstance(context).getTotalMemory()));
                map.put(ByteStringDecoder.decode(new byte[]{},214),PhoneInfo.getInstance(context).getUserAgent());
                map.put(ByteXorDecoder.decode(new byte[]{},15),String.valueOf(checkPermissionStatus(context)));
            }
            // These constant entries and the init time are put whether or not a context exists.
            map.put(ByteStringDecoder.decode(new byte[]{},119),String.valueOf(6270));
            map.put(ByteStringDecoder.decode(new byte[]{},188),ByteXorDecoder.decode(new byte[]{},13));
            map.put(ByteStringDecoder.decode(new byte[]{},235),String.valueOf(5));
            map.put(ByteStringDecoder.decode(new byte[]{},251),ByteXorDecoder.decode(new byte[]{},219));
            map.put(ByteStringDecoder.decode(new byte[]{},60),urlEncode(String.valueOf(AdManager2.getInstance().getInitTime())));
            int sdkInt = Build.VERSION.SDK_INT;

            // The permission flag is only reported when no setting overrides it.
            String permissionSetting = context != null ? ConfigManager.getInstance().getPermissionSetting() : "";
            int permissionResult;
            // The flag entry is written only when a context exists and the setting is empty or
            // equals a decoded value. With a null context the setting is taken as empty, but the
            // context check still skips the block.
            if ((TextUtils.isEmpty(permissionSetting) || ByteStringDecoder.decode(new byte[]{},107).equals(permissionSetting)) && context != null) {
                // From API level 23 the context's runtime check is used; below it, checkPermission
                // with this process's pid and uid. Android returns 0 for a granted permission, so
                // any other result clears the flag.
                if (sdkInt >= 23) {
                    permissionResult = context.checkSelfPermission(ByteXorDecoder.decode(new byte[]{},110));
                } else {
                    permissionResult = context.checkPermission(ByteStringDecoder.decode(new byte[]{},232), Process.myPid(), Process.myUid());
                }
                if (permissionResult != 0) {
                    permissionFlag = 0;
                }
                map.put(ByteStringDecoder.decode(new byte[]{},25),String.valueOf(permissionFlag));
            }
            // The time offset is read twice and sent only when non-zero.
            if (TimeUtils.getTimeOffset() != 0L) {
                map.put(ByteStringDecoder.decode(new byte[]{},57),String.valueOf(TimeUtils.getTimeOffset()));
            }
            String advertisingId = ConfigManager.getInstance().getAdvertisingId();
            // Boot time is tied to the advertising id: it is added only when that id is non-empty
            // and a context exists.
            if (!TextUtils.isEmpty(advertisingId)){
                map.put(ByteXorDecoder.decode(new byte[]{},53),urlEncode(advertisingId));
                if (context != null) {
                    map.put(ByteStringDecoder.decode(new byte[]{},239),String.valueOf(PhoneInfo.getInstance(context).getBootTime()));
                }
            }
            map.put(ByteStringDecoder.decode(new byte[]{},45),ConfigManager.getInstance().getSessionId());
            map.put(ByteXorDecoder.decode(new byte[]{},39),String.valueOf(ConfigManager.getInstance().getRequestCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with a decoded charset name. Any exception, such as from an unsupported charset or a
     * null value, returns the input unchanged.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, ByteStringDecoder.decode(new byte[]{},25));
        } catch (Exception ignored) {
            return value;
        }
    }

    /**
     * Returns the first matching code in a fixed order: 0 when privacy mode is on and location is
     * not allowed, 1 when both checked permissions are denied on API 23 or higher, 2 when the
     * carrier is unavailable, 3 when the operator string is empty, 4 for carrier state 4, then 5
     * or 6, and 7 otherwise. Reordering the checks changes which code wins when several conditions
     * hold.
     */
    private static int checkPermissionStatus(Context context) {
        if (ConfigManager.getInstance().isPrivacyEnabled() && !ConfigManager.getInstance().isLocationAllowed()) {
            LogUtil.d(ByteStringDecoder.decode(new byte[]{},6), ByteStringDecoder.decode(new byte[]{},161));
            return 0;
        }else if (Build.VERSION.SDK_INT >= 23 &&
                context.checkSelfPermission(ByteXorDecoder.decode(new byte[]{},177)) != 0 &&
                context.checkSelfPermission(ByteXorDecoder.decode(new byte[]{},58)) != 0){
            LogUtil.d(ByteXorDecoder.decode(new byte[]{},4),
                    ByteXorDecoder.decode(new byte[]{},38));
            return 1;
        }else if (CarrierUtils.isUnavailable(context)){
            LogUtil.d(ByteStringDecoder.decode(new byte[]{},193),
                    ByteXorDecoder.decode(new byte[]{},206));
            return 2;
        }else if (CarrierUtils.getOperator(context).isEmpty()){
            LogUtil.d(ByteStringDecoder.decode(new byte[]{},29),
                    ByteStringDecoder.decode(new byte[]{},180));
            return 3;
        }
        else {
            if (4 == CarrierUtils.state) {
                LogUtil.d(ByteXorDecoder.decode(new byte[]{},108),
                        ByteXorDecoder.decode(new byte[]{},246));
                return 4;
            }
            if (CarrierUtils.state == 5 || CarrierUtils.state == 6) {
                // States 5 and 6 are reported once per update, because clearing stateUpdated makes
                // the next call fall through to 7 until CarrierUtils sets the flag again. For
                // example, state 5 with the flag set returns 5, and an immediate second call
                // returns 7.
                if (CarrierUtils.stateUpdated) {
                    CarrierUtils.stateUpdated = false;
                    LogUtil.d(ByteStringDecoder.decode(new byte[]{},138),
                            CarrierUtils.state == 5 ? ByteStringDecoder.decode(new byte[]{},14) :
                                    ByteXorDecoder.decode(new byte[]{},60));
                    return CarrierUtils.state;
                }
            }
            LogUtil.d(ByteStringDecoder.decode(new byte[]{},178),
                    ByteXorDecoder.decode(new byte[]{},215));
            return 7;
        }
    }
}
