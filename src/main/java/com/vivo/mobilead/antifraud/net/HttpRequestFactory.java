package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.network.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Makes the app's requests to the anti-fraud server. The app's id, key and secret are kept with
 * it; the names under which the server takes them are not in the tree, so they are not sent.
 */
public class HttpRequestFactory {
    private final String appId;
    private final String appKey;
    private final String appSecret;

    private HttpRequestFactory(String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public static HttpRequestFactory create(String appId, String appKey, String appSecret) {
        return new HttpRequestFactory(appId, appKey, appSecret);
    }

    // Posts the body and gives back the answer's text; an answer other than 200 is an IOException.
    public String post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(String.valueOf(connection.getResponseCode()));
            }
            InputStream in = connection.getInputStream();
            try {
                return new String(HttpUtils.readAllBytes(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
