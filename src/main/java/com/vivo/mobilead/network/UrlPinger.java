/*
 * Checks whether a URL answers by sending one request and treating any status from 200 to 399 as
 * reachable. It returns false at once when a context is known and the network is reported
 * unavailable, and it also returns false when opening or reading fails. The connection is
 * disconnected on every exit path: by a catch block on an exception, by the finally block if some
 * other throwable escapes, or by the block after the try on success.
 */
package com.vivo.mobilead.network;

import android.content.Context;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ConfigManager;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlPinger extends BaseUtils {

    public boolean ping(String urlStr) {
        Context context = AdManager.getInstance().getContext();
        boolean reachable = false;
        // With a null context the network check is skipped and the request is still attempted.
        if (context != null && NetworkUtils.isNetworkUnavailable(AdManager.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection connection = null;
        // stays true until a path has taken over closing the connection itself
        boolean cleanupPending = true;
        try {
            URL url = new URL(urlStr);
            connection = this.openConnection(url);
            // Both timeouts are 10000 ms, so a silent host blocks this call for up to about 10 s
            // while connecting and again while reading.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setRequestMethod(ByteXorDecoder.decode(new byte[]{}, 85));
            connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, 215), ConfigManager.getInstance().getUserAgent());

            int respCode = connection.getResponseCode();
            LogUtil.debug(ByteXorDecoder.decode(new byte[]{}, 247), ByteStringDecoder.decode(new byte[]{}, 96) + respCode);
            // The range is inclusive, so a redirect such as 302 counts as reachable, while 404 or
            // 500 does not.
            reachable = respCode >= 200 && respCode <= 399;
            // Cleared on success so finally skips its cleanup and the block after the try
            // disconnects once instead.
            cleanupPending = false;
        } catch (EOFException eofError) {
            LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 7), ByteXorDecoder.decode(new byte[]{}, 102), eofError);
            cleanupPending = false;
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception closeError) {
                LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 8), ByteXorDecoder.decode(new byte[]{}, 179) + closeError);
            }
            // reachable is still false here, because it is only assigned after a status code was
            // read and logged.
            return reachable;
        } catch (IOException ioError) {
            LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 199), ByteStringDecoder.decode(new byte[]{}, 188), ioError);
            cleanupPending = false;
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception closeError) {
                LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 21), ByteStringDecoder.decode(new byte[]{}, 113) + closeError);
            }
            return reachable;
        } catch (Exception error) {
            LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 52), ByteStringDecoder.decode(new byte[]{}, 127), error);
            cleanupPending = false;
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception closeError) {
                LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 119), ByteStringDecoder.decode(new byte[]{}, 194) + closeError);
            }
            return reachable;
        } finally {
            // Still true only if something that is not an Exception escaped the try, since every
            // catch and the success path clear it first.
            if (cleanupPending) {
                try {
                    IoUtils.closeQuietly(new Closeable[]{null});
                    IoUtils.closeQuietly(new Closeable[]{null});
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception closeError) {
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 134), ByteStringDecoder.decode(new byte[]{}, 8) + closeError);
                }
            }
        }

        try {
            IoUtils.closeQuietly(new Closeable[]{null});
            IoUtils.closeQuietly(new Closeable[]{null});
            // Reached only on success, where the connection was opened, so no null check is done
            // here.
            connection.disconnect();
        } catch (Exception closeError) {
            LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 28), ByteXorDecoder.decode(new byte[]{}, 138) + closeError);
        }

        return reachable;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // HTTPS connections get HttpUtils.applyDefaultSslContext before use; plain HTTP
        // connections are returned unchanged.
        if (conn instanceof HttpsURLConnection) {
            com.vivo.mobilead.network.HttpUtils.applyDefaultSslContext((HttpsURLConnection) conn);
        }

        return conn;
    }
}
