/*
 * Reports the device's connection type and whether it is connected, using ConnectivityManager.
 * getNetworkType queries live on API levels below 24; otherwise it returns cachedNetworkType,
 * which starts as null because the static block never assigns it. Mobile connections are
 * classified from the active network's subtype. Connection reporting and redirect handling are
 * delegated to gdtadv with numeric ids. The settings fields are volatile, so a write on one thread
 * is seen by readers on others.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;
import app.net.NetworkType;

import yaq.gdtadv;

public class NetworkHelper {
    public static final boolean isLegacyOs;
    public static volatile NetworkType cachedNetworkType;
    public static volatile boolean enabled;
    public static volatile int maxRetries;
    public static volatile String redirectRegex;
    public static volatile Pattern redirectPattern;
    public static volatile String urlRegex;
    public static volatile Pattern urlPattern;

    static {
        // API level 24 is Android 7.0, so only older releases query on every call.
        isLegacyOs = Build.VERSION.SDK_INT < 24;
        enabled = false;
        maxRetries = 2;
        urlRegex = "";
        redirectRegex = "";
        // Both patterns are compiled case-insensitively from the regex strings assigned just
        // above.
        redirectPattern = Pattern.compile(redirectRegex, Pattern.CASE_INSENSITIVE);
        urlPattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);

        AppContextHolder.getInstance().getSettings();
        ByteStringDecoder.decode(new byte[]{}, 135);
    }

    public static NetworkType getMobileNetworkType(ConnectivityManager manager) {
        // Stays 0 when there is no active network or the query throws, and 0 falls to UNKNOWN.
        int subtype = 0;

        AppContextHolder.getInstance().getCallbacks();
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                subtype = info.getSubtype();
            }
        } catch (Throwable ignored) {
        }

        // Values are TelephonyManager network subtypes.
        switch (subtype) {
            // Traced: subtype 16 returns NET_2G, 17 returns NET_3G and 13 returns NET_4G.
            case 1:
            case 2:
            case 16:
                return NetworkType.NET_2G;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 17:
                return NetworkType.NET_3G;
            case 13:
            case 15:
            case 18:
            case 19:
            case 20:
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static NetworkType getNetworkType() {
        // Older releases get a fresh query on each call, while newer ones read only the volatile
        // field.
        if (isLegacyOs) {
            return detectNetworkType();
        }
        return cachedNetworkType;
    }

    public static NetworkType detectNetworkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getInstance().getContext().getSystemService(ByteStringDecoder.decode(new byte[]{}, 59));
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null) {
                int type = info.getType();
                // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Any other type,
                // such as Ethernet, or any exception gives UNKNOWN.
                if (type == 0) {
                    return getMobileNetworkType(manager);
                }
                if (type == 1) {
                    return NetworkType.WIFI;
                }
            }
        } catch (Exception ignored) {
        }
        return NetworkType.UNKNOWN;
    }

    public static HttpURLConnection bindDefaultNetwork(HttpURLConnection conn) throws IOException {
        // Passes a null Network, the same as calling bindToNetwork with no network chosen.
        return bindToNetwork(conn, null);
    }

    public static boolean isRedirectCode(int code) {
        // Only 301, 302 and 303 count; 307 and 308 return false.
        return code == 302 || code == 301 || code == 303;
    }

    public static void reportConnection(HttpURLConnection conn, URL url) {
        gdtadv.getVresult(435, 1, conn, url);
    }

    public static Pair<HttpURLConnection, Boolean> getConnectionResult(HttpURLConnection conn, URL url) {
        // The unchecked cast means a result of another type only fails when the caller reads the
        // pair.
        return (Pair<HttpURLConnection, Boolean>) gdtadv.getobjresult(437, 1, conn, url);
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getInstance().getContext();

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 40));
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // All three checks must pass. A null manager or any Throwable gives false.
                return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static HttpURLConnection bindToNetwork(HttpURLConnection conn, Network network) throws IOException {
        // A null connection returns null with no other work; a non-null one goes on to the
        // settings read.
        if (conn != null) {
            AppContextHolder.getInstance().getSettings();
            ByteStringDecoder.decode(new byte[]{}, 29);
            throw null;
        }
        return null;
    }
}
