/*
 * Probes a configured URL over the current network and turns the reply into a pass or fail result.
 * Two singletons exist, one with mode 1 and one with mode 2, and each has its own state, last
 * network name and lock. startCheck marks an instance as checking and runs canCheckOnNetwork,
 * which builds the URL lazily and calls probePortal. probePortal loops over openConnection and
 * readPortalResponse, and follows redirects that handleRedirect signals by throwing. The outcome
 * is stored with the network name, and threads waiting in checkAndWait are woken through the
 * shared lock.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PortalChecker {
    /**
     * The value is 1 for the instance from getInstance and 2 for getAltInstance. It is passed to
     * ConnectionFactory as the network type, and when it is 2 canCheckOnNetwork probes on any
     * network.
     */
    private int mode;
    /**
     * IDLE holds only before the first check and CHECKING while a run is in progress. FAILED or
     * PASSED holds once a run ends, and a new run may start from either.
     */
    public static final int STATE_IDLE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_PASSED = 3;
    /**
     * Applied to both the connect timeout and the read timeout of each probe request.
     */
    private static final int TIMEOUT_MS = 6 * 1000;
    /**
     * Number of timeouts probePortal tolerates before it gives up with false.
     */
    private static final int MAX_ATTEMPTS = 3;
    public static final String DEFAULT_TEXT = ByteXorDecoder.decode(new byte[]{}, 18);
    /**
     * Redirects followed per probe; once redirectCount reaches this, handleRedirect stops
     * signalling and the probe ends with false.
     */
    public static final int MAX_REDIRECTS = 7;

    private static PortalChecker sPrimary;
    private static PortalChecker sSecondary;
    /**
     * Set in the constructor in one case, otherwise built lazily in canCheckOnNetwork. An empty
     * string means no URL could be built and turns probing off for this instance.
     */
    public String portalUrl = null;

    /**
     * Regular expressions tried in order and case-insensitively against the response body; the
     * first one that finds a match ends the search.
     */
    private static final String[] PORTAL_PATTERNS = new String[]{
    };

    private static final String RESERVED_TEXT =
            ByteStringDecoder.decode(new byte[]{}, 104);
    private static final String SPARE_TEXT =
            ByteStringDecoder.decode(new byte[]{}, 126);
    private static final int MAX_RETRY_DELAY = 6;

    /**
     * Guards the hand-off between the worker that finishes a check and the threads blocked in
     * checkAndWait.
     */
    private final Object lock = new Object();
    /**
     * Volatile so that ensureChecked, checkAndWait and startCheck see the latest value without
     * taking the lock.
     */
    private volatile int state = 0;
    /**
     * Network name recorded at the end of the last run; checkAndWait compares it to decide whether
     * a FAILED result still applies.
     */
    private String ssid = null;
    private static final int DEFAULT_STATE = 0;

    /**
     * Compares a value read through lookupValue with a fixed string. Only when they differ is
     * portalUrl set here; otherwise it stays null and canCheckOnNetwork fills it from
     * configuration on first use.
     */
    private PortalChecker(int mode) {
        this.mode = mode;
        String value = lookupValue(
                ByteXorDecoder.decode(new byte[]{}, 107), ByteStringDecoder.decode(new byte[]{}, 232));
        if (!value.equals(
                ByteStringDecoder.decode(new byte[]{}, 92))) {
            portalUrl = ByteStringDecoder.decode(new byte[]{}, 121);
        }
    }

    /**
     * Starts the first check only; once the state has left IDLE, later calls do nothing.
     */
    public void ensureChecked(Context context) {
        if (state == STATE_IDLE) {
            startCheck(context);
        }
    }

    /**
     * Reuses a cached FAILED only when the network name is non-null and unchanged; in every other
     * case it starts a check and waits up to 5 seconds. Example: state PASSED on the same network
     * still triggers a new check, while state FAILED with the same name returns false at once. If
     * the run has not finished when the wait times out, the result is false.
     */
    public boolean checkAndWait(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String newSsid = pickNetworkName(context);
        if (ssid == null || !ssid.equals(newSsid) || state != STATE_FAILED) {
            startCheck(context);
            // When startCheck ran the work inline on this thread the state is already final here,
            // so no wait happens.
            synchronized (lock) {
                if (state != STATE_FAILED && state != STATE_PASSED) {
                    try {
                        lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return state == STATE_PASSED;
    }

    /**
     * Returns at once if DownloadManager is not initialised. A call made while the state is
     * CHECKING only logs and returns.
     */
    public void startCheck(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        if (state == STATE_CHECKING) {
            String msg =
                    ByteStringDecoder.decode(new byte[]{}, 144) + mode;
            VLog.i(ByteXorDecoder.decode(new byte[]{}, 229), msg);
            return;
        }
        // Set before the work is posted so that later calls and waiters treat the instance as
        // busy.
        state = STATE_CHECKING;
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                boolean success = checkNetwork(PortalChecker.this, context, mode);
                // State and ssid are written under the lock before notifyAll, so a woken waiter
                // reads the finished result.
                synchronized (lock) {
                    state = success ? STATE_PASSED : STATE_FAILED;
                    ssid = pickNetworkName(context);
                    String msg =
                            ByteXorDecoder.decode(new byte[]{}, 168) + ssid + ByteXorDecoder.decode(new byte[]{}, 12) +
                                    state;
                    VLog.i(ByteXorDecoder.decode(new byte[]{}, 26), msg);
                    lock.notifyAll();
                }
            }
        };
        // On the main thread the network work is posted to ThreadManager. On any other thread it
        // runs inline, so the result is final when startCheck returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(checkRunnable,
                    ByteXorDecoder.decode(new byte[]{}, 54));
        } else {
            checkRunnable.run();
        }
    }

    /**
     * Prefers the Wi-Fi SSID and falls back to the digits of the SIM operator code when there is
     * none, so mobile networks can also be told apart.
     */
    private String pickNetworkName(Context context) {
        String name = readWifiSsid(context);
        return TextUtils.isEmpty(name) ? getSimOperatorDigits(context) : name;
    }

    /**
     * Returns the SSID only when the active network is Wi-Fi. It returns null for a null context,
     * a missing service, no active network, another network type or any exception.
     */
    private String readWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 234));
            if (cm == null) {
                return null;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ConnectivityManager.TYPE_WIFI == ni.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(ByteXorDecoder.decode(new byte[]{}, 35));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo wi = wifiManager.getConnectionInfo();
                if (wi == null) {
                    return null;
                }
                return wi.getSSID();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null context or an exception. It returns "0" when the service is missing
     * or the operator code is null or shorter than five characters, and otherwise the digits from
     * the loop below.
     */
    private String getSimOperatorDigits(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    ByteStringDecoder.decode(new byte[]{52, 52, 118, 107, 105, 117, 56, 61, 10}, 147));
            if (tm == null) {
                return String.valueOf(0);
            }
            String operator = tm.getSimOperator();
            if (operator == null || operator.length() < 5) {
                return String.valueOf(0);
            }

            // Keep the first run of digits within the first six characters
            StringBuilder digits = new StringBuilder();
            try {
                int limit = operator.length();
                if (limit > 6) limit = 6;
                // Scans at most six characters, skips leading non-digits and stops at the first
                // non-digit after a digit. Example: "46000" gives "46000", "4600123" is cut to
                // "460012", and "ab123c" gives "123".
                for (int i = 0; i < limit; i++) {
                    char ch = operator.charAt(i);
                    if (!Character.isDigit(ch)) {
                        if (digits.length() > 0) {
                            break;
                        }
                        continue;
                    }
                    digits.append(operator.charAt(i));
                }
                return digits.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return String.valueOf(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the mode-1 instance lazily; the null check is repeated inside a lock on the class so
     * that concurrent first calls share one object.
     */
    public static PortalChecker getInstance() {
        if (sPrimary == null) {
            synchronized (PortalChecker.class) {
                if (sPrimary == null) {
                    sPrimary = new PortalChecker(1);
                }
            }
        }
        return sPrimary;
    }

    /**
     * Same pattern for the mode-2 instance, which is separate from getInstance's instance and has
     * its own state and lock.
     */
    public static PortalChecker getAltInstance() {
        if (sSecondary == null) {
            synchronized (PortalChecker.class) {
                if (sSecondary == null) {
                    sSecondary = new PortalChecker(2);
                }
            }
        }
        return sSecondary;
    }

    /**
     * Builds portalUrl once, from a config property placed between two fixed strings. If the
     * property is absent it uses "", which makes this call and every later call return false.
     */
    private boolean canCheckOnNetwork(Context context, int mode) {
        if (portalUrl == null) {
            String val = ConfigLoader.getInstance().getProperty(
                    ByteStringDecoder.decode(new byte[]{}, 123), null);
            if (val == null) {
                portalUrl = "";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(ByteXorDecoder.decode(new byte[]{}, 236));
                sb.append(val);
                sb.append(ByteXorDecoder.decode(new byte[]{}, 179));
                portalUrl = sb.toString();
            }
        }

        if (TextUtils.isEmpty(portalUrl)) {
            return false;
        }

        // Mode 2 probes on whatever network is active. Other modes probe only on a connected Wi-Fi
        // network and return false on mobile data or when nothing is connected.
        if (mode == 2) {
            return probePortal(mode);
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    ByteStringDecoder.decode(new byte[]{}, 243));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                int t = info.getType();
                if (t == ConnectivityManager.TYPE_WIFI) {
                    return probePortal(mode);
                }
            }
        }
        return false;
    }

    // Looks up a value by reflection, falling back to defaultVal when it is missing or empty
    private static String lookupValue(String key, String defaultVal) {
        // getMethod must find a public method that takes one String, and invoke passes null as the
        // receiver, so that method has to be static. Any Throwable from loading, lookup,
        // invocation or the cast is caught.
        String value;
        try {
            Class<?> targetClass = Class.forName(ByteStringDecoder.decode(new byte[]{}, 126));
            Method lookupMethod = targetClass.getMethod(ByteXorDecoder.decode(new byte[]{}, 180), String.class);
            value = (String) lookupMethod.invoke(null, key);
        } catch (Throwable th) {
            th.printStackTrace();
            value = defaultVal;
        }
        if (value == null || value.length() == 0) {
            value = defaultVal;
        }

        return value;
    }

    /**
     * Loops until a response has been read, for at most 10 iterations. Each redirect rewrites
     * currentUrl and counts an attempt, and any other exception ends the loop with false. Example:
     * seven redirects use iterations 0 to 6; at the eighth redirect response handleRedirect stops
     * at MAX_REDIRECTS, so readPortalResponse returns false.
     */
    private boolean probePortal(int mode) {
        boolean detectedPortal = false;

        boolean done = false;
        int attempts = 0;
        HttpURLConnection conn = null;
        // Both URLs start equal. Redirects change only currentUrl, while handleRedirect resolves
        // each Location against originalUrl.
        RedirectState redirectState = new RedirectState();
        redirectState.originalUrl = portalUrl;
        redirectState.currentUrl = portalUrl;

        while (!done && attempts < 10) {
            try {
                try {
                    conn = openConnection(redirectState.currentUrl, mode);
                    if(conn != null) {
                        detectedPortal = readPortalResponse(redirectState, conn);
                    }else {
                        // If ConnectionFactory gives no connection, the probe ends at once with
                        // false.
                        return false;
                    }
                    done = true;
                } catch (RedirectException e) {
                    VLog.i(ByteStringDecoder.decode(new byte[]{}, 59), ByteStringDecoder.decode(new byte[]{}, 66) + attempts);
                    attempts++;
                } catch (SocketTimeoutException e) {
                    String msg = ByteStringDecoder.decode(new byte[]{}, 11) + attempts;
                    VLog.i(ByteStringDecoder.decode(new byte[]{}, 6), msg);
                    attempts++;
                    // A timeout that reaches here ends the loop with false once MAX_ATTEMPTS have
                    // been counted.
                    if (attempts >= MAX_ATTEMPTS) {
                        done = true;
                        detectedPortal = false;
                    }
                } finally {
                    // Each iteration opens a fresh connection, so it is released whether the
                    // attempt read a body, redirected or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                String msg = ByteStringDecoder.decode(new byte[]{}, 92) + e;
                VLog.i(ByteStringDecoder.decode(new byte[]{}, 229), msg);
                e.printStackTrace();
                detectedPortal = false;
                break;
            }
        }
        String msg = ByteXorDecoder.decode(new byte[]{}, 105) + detectedPortal
                + ByteStringDecoder.decode(new byte[]{}, 96) + this.mode;
        VLog.i(ByteStringDecoder.decode(new byte[]{}, 68), msg);
        return detectedPortal;
    }

    /**
     * The networkType argument is the instance's mode and is handed to ConnectionFactory
     * unchanged. When the factory gives no connection, this returns null and no timeouts or
     * headers are set.
     */
    private HttpURLConnection openConnection(String urlStr, int networkType) throws IOException {
        String headerValue =
                ByteXorDecoder.decode(new byte[]{}, 100);
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection)ConnectionFactory.getInstance().openConnection(url, null, networkType);
        if(conn == null) return null;
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, 167), headerValue);
        conn.setRequestProperty(ByteXorDecoder.decode(new byte[]{}, 15),
                ByteXorDecoder.decode(new byte[]{}, 240));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    // True when the body matches one of the patterns, or when the peer could not be verified
    private boolean readPortalResponse(RedirectState redirectState, HttpURLConnection conn) throws RedirectException {
        // Only 200 and 204 have their body read. 301, 302, 303 and 307 go to handleRedirect, which
        // may throw RedirectException out of this method. Any other code, and any IOException
        // including a read timeout, gives false.
        boolean detectedPortal = false;
        InputStream in = null;
        BufferedReader br = null;
        try {
            int responseCode = conn.getResponseCode();
            String msg = ByteXorDecoder.decode(new byte[]{}, 197) + responseCode;
            VLog.d(ByteXorDecoder.decode(new byte[]{}, 117), msg);
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                    responseCode == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                br = new BufferedReader(new InputStreamReader(in,
                        ByteStringDecoder.decode(new byte[]{}, 209)));
                StringBuilder content = new StringBuilder();
                String line;
                // Lines are joined without separators, so a pattern cannot rely on line breaks.
                while ((line = br.readLine()) != null) {
                    content.append(line);
                }
                String result = content.toString();

                String message = ByteXorDecoder.decode(new byte[]{}, 242) + result;
                VLog.d(ByteXorDecoder.decode(new byte[]{}, 244), message);

                boolean matched = false;

                if (!TextUtils.isEmpty(result)) {
                    for (String pattern : PORTAL_PATTERNS) {
                        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(result);
                        if (m.find()) {
                            matched = true;
                            String message2 = ByteStringDecoder.decode(new byte[]{}, 139) + m.group();
                            VLog.d(ByteXorDecoder.decode(new byte[]{}, 237), message2);
                            break;
                        }
                    }
                }
                if (matched) {
                    detectedPortal = true;
                }

            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                    responseCode == HttpURLConnection.HTTP_SEE_OTHER ||
                    responseCode == 307) {
                handleRedirect(redirectState, conn, responseCode);
            } else {
                detectedPortal = false;
            }
        } catch (SSLPeerUnverifiedException e) {
            // A peer that fails certificate verification counts as a positive result, the same as
            // a pattern match.
            String message = ByteXorDecoder.decode(new byte[]{}, 114) + e;
            VLog.i(ByteXorDecoder.decode(new byte[]{}, 193), message);
            detectedPortal = true;
        } catch (IOException e) {
            String message = ByteXorDecoder.decode(new byte[]{}, 212) + e;
            VLog.i(ByteStringDecoder.decode(new byte[]{}, 120), message);
            e.printStackTrace();
        } finally {
            // Closes the stream and then the reader that wraps it; a close failure is only logged,
            // so it cannot change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return detectedPortal;
    }

    /**
     * Returns without throwing, so the caller reports false, when MAX_REDIRECTS is reached, the
     * Location header is empty or it cannot be parsed. Otherwise the target is resolved against
     * originalUrl, not the latest URL, so a relative Location in a later hop is read against the
     * first request. For example, a path-only Location keeps the original scheme and host.
     */
    private void handleRedirect(RedirectState redirectState, HttpURLConnection conn, int responseCode) throws RedirectException {
        String msg = ByteXorDecoder.decode(new byte[]{}, 147) + responseCode;
        VLog.i(ByteStringDecoder.decode(new byte[]{}, 174), msg);
        if (redirectState.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = conn.getHeaderField(ByteStringDecoder.decode(new byte[]{}, 145));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        String msg2 = ByteStringDecoder.decode(new byte[]{}, 157) + location;
        VLog.d(ByteStringDecoder.decode(new byte[]{}, 123), msg2);

        try {
            URI original = new URI(redirectState.originalUrl);
            URI target = new URI(location);
            URI resolved = original.resolve(target);
            location = resolved.toString();

        } catch (URISyntaxException e) {
            String msg3 = ByteStringDecoder.decode(new byte[]{}, 237) + location + ByteXorDecoder.decode(new byte[]{}, 0) + redirectState.originalUrl;
            VLog.d(ByteStringDecoder.decode(new byte[]{}, 8), msg3);
            return;
        }
        // Count and URL are updated before throwing, so the next loop iteration in probePortal
        // requests the new target.
        redirectState.redirectCount++;
        redirectState.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * These static accessors expose the private fields and methods to callers outside the
     * instance. setState and setSsid write without taking the lock and return the value written.
     */
    public static int getMode(PortalChecker inst) {
        return inst.mode;
    }

    public static Object getLock(PortalChecker inst) {
        return inst.lock;
    }

    public static int getState(PortalChecker inst) {
        return inst.state;
    }

    public static String getSsid(PortalChecker inst) {
        return inst.ssid;
    }

    public static boolean checkNetwork(PortalChecker inst, Context ctx, int mode) {
        return inst.canCheckOnNetwork(ctx, mode);
    }

    public static int setState(PortalChecker inst, int val) {
        inst.state = val;
        return val;
    }

    public static String setSsid(PortalChecker inst, String val) {
        inst.ssid = val;
        return val;
    }

    public static String resolveNetworkName(PortalChecker inst, Context ctx) {
        return inst.pickNetworkName(ctx);
    }

    /**
     * Mutable record passed through one probePortal run; it keeps the number of redirects followed
     * and the URL to request next across loop iterations.
     */
    public static class RedirectState {
        int redirectCount;
        String currentUrl;
        String originalUrl;

        private RedirectState() {
        }
    }

    /**
     * Carries no data; handleRedirect throws it only to make probePortal loop again with the
     * updated RedirectState.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }
}
