/*
 * Persists a login cookie string per account and restores it into WebView's CookieManager.
 * saveAccountCookie encrypts the hostName string under the pluginInfo display name with
 * CookieEncryptUtil and records that name as the last account. restoreCookies takes a display name
 * from WebCookies plugin info, falling back to the stored last account, decrypts that account's
 * string, splits it into pairs with parseCookies, and sets each pair before flushing. All storage
 * calls use the static context set by getInstance(Context), so that must be called first.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.web.WebCookies;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * cookie持久化
 */
public class CookieSync {

    /**
     * Replaced on every getInstance(Context) call and null until the first one.
     */
    private static Context appContext;

    private CookieSync() {
    }

    public static CookieSync getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    /**
     * 解析cookie字符串
     */
    private static Map<String, String> parseCookies(String cookieString) {
        Map<String, String> result = new HashMap<>();

        if (TextUtils.isEmpty(cookieString))
            return result;

        // String.split drops trailing empty strings, so a part that ends in the inner separator
        // yields one piece and is skipped below.
        String[] parts = cookieString.split(ByteStringDecoder.decode(new byte[]{}, 0x95));

        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                String[] both = part.split(ByteStringDecoder.decode(new byte[]{}, 0xE6));
                // Parts with no inner separator or with more than one are dropped whole.
                if (both.length == 2) {
                    // Only the key is trimmed; a repeated key keeps the last value seen.
                    result.put(both[0].trim(), both[1]);
                }
            }
        }

        return result;
    }

    /**
     * 写入登录状态
     */
    public boolean saveAccountCookie(PluginInfo pluginInfo, String hostName) {
        String displayName = pluginInfo != null ? pluginInfo.getDisplayName() : null;
        if (TextUtils.isEmpty(displayName) || TextUtils.isEmpty(hostName)) {
            return false;
        }

        boolean result = false;
        // updateLastAccount runs whatever encrypt returns, but is skipped if encrypt throws, and
        // false is then returned.
        try {
            result = CookieEncryptUtil.encrypt(appContext, displayName, hostName);
            CookieEncryptUtil.updateLastAccount(appContext, displayName);
        } catch (Exception e) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 0xBB), ByteXorDecoder.decode(new byte[]{}, 0x9F) + e.toString());
        }

        return result;
    }

    /**
     * Attempts to restore persisted cookies into WebView's Cookie Manager.
     */
    public void restoreCookies(final CookieCallback callback) {
        // With no callback nothing is restored, since completion could not be signalled.
        if (null == callback) {
            return;
        }

        String displayName = null;
        PluginInfo pluginInfo = WebCookies.parsePluginInfo(ByteStringDecoder.decode(new byte[]{}, 0xFC));
        if (pluginInfo != null) {
            displayName = pluginInfo.getDisplayName();
            // The fallback applies only when plugin info exists with an empty name; null plugin
            // info goes straight to the check below.
            if (TextUtils.isEmpty(displayName)) {
                // 帐号为空时回退到上次登录的帐号
                displayName = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 0x51), ByteStringDecoder.decode(new byte[]{}, 0xA9) + displayName);
                AccountManager.getInstance().reportAppKey(displayName);
            }
        }

        if (TextUtils.isEmpty(displayName)) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 0x08), ByteStringDecoder.decode(new byte[]{}, 0x5C));
            // The callback is called here directly because this path is outside the try whose
            // finally signals completion.
            callback.onComplete();
            return;
        }

        try {
            String hostName = CookieEncryptUtil.decrypt(appContext, displayName);
            if (TextUtils.isEmpty(hostName)) {
                // Returning inside the try still runs the finally, so the callback fires.
                return;
            }

            CookieManager.getInstance().setAcceptCookie(true);
            Map<String, String> rawCookies = parseCookies(hostName);
            for (Map.Entry<String, String> pair : rawCookies.entrySet()) {
                // Every pair is set against the same decoded URL, one cookie per call.
                CookieManager.getInstance().setCookie(ByteStringDecoder.decode(new byte[]{}, 0xC1), pair.getKey() + ByteXorDecoder.decode(new byte[]{}, 0x21) + pair.getValue());
            }

            // Flush writes the set cookies to persistent storage.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 0x81), ByteXorDecoder.decode(new byte[]{}, 0xB1) + e.toString());
        } finally {
            // Past the null check, onComplete runs once on every path, including exceptions.
            callback.onComplete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }


    /**
     * The instance is created when InstanceHolder is first used, so every caller shares one
     * CookieSync.
     */
    public static final class InstanceHolder {
        private static final CookieSync instance = new CookieSync();

        public static CookieSync getInstance() {
            return instance;
        }
    }
}
