/*
 * Performs one blocking HTTP call: it form-encodes the params, writes them as the request body
 * when there are any, and returns the whole response body as a UTF-8 string. It closes the streams
 * and disconnects on every exit.
 */
package com.vivo.mobilead.network;

import android.net.Uri;

import com.vivo.mobilead.util.IoUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    // Sends the params as a form body with the given method and returns the response body.
    public static String request(String method, String url, Map<String, String> params) throws Exception {
        Uri.Builder builder = new Uri.Builder();
        // Null params are allowed and give no query. Keys and values are percent-encoded, so {a=1,
        // b=x y} gives a=1&b=x%20y.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String query = builder.build().getEncodedQuery();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            // HTTPS connections get their SSL setup from HttpUtils before anything is sent.
            HttpUtils.applyDefaultSslContext((HttpsURLConnection) connection);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            // With no params the query is null or empty, so no body is written.
            if (query != null && !query.isEmpty()) {
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.flush();
            }
            in = connection.getInputStream();
            return new String(HttpUtils.readAllBytes(in), "UTF-8");
        } finally {
            IoUtils.closeQuietly(out, in);
            connection.disconnect();
        }
    }
}
