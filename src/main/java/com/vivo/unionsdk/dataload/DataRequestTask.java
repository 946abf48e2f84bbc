/*
 * Sends one HTTP request with form-encoded or JSON parameters and reports the outcome through a
 * DataLoadCallback. doTask does nothing when SdkSwitch is disabled; otherwise it signs and writes
 * params, then either parses a 200 body into ParsedData with the DataParser, hands the raw stream
 * to a StreamCallback, or reports an ErrorInfo. Error code 0 means an exception was thrown, 1 a
 * body that failed JSON parsing or the parser, and 2 an unusable response. The finally block
 * releases the response stream and the connection.
 */
package com.vivo.unionsdk.dataload;

import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkSwitch;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class DataRequestTask extends SafetyTask {
    private HashMap<String, String> params;
    private String url;
    private DataLoadCallback callback;
    private DataParser parser;
    private int requestMethod;
    private boolean useJsonBody = false;
    private static final Charset utf8Charset = StandardCharsets.UTF_8;

    public DataRequestTask(HashMap<String, String> params, int requestMethod,
                           String url, DataLoadCallback callback, DataParser parser) {
        super();
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }


    /**
     * Every pair becomes key=value followed by '&', keeping a trailing '&'; a null value gives an
     * empty value. Example: {a="x y"} yields "a=x+y&". The map's iteration order decides the pair
     * order.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> pair : params.entrySet()) {
                builder.append(URLEncoder.encode(pair.getKey(), utf8Charset.name()))
                        .append('=')
                        .append(pair.getValue() == null ? ""
                                : URLEncoder.encode(pair.getValue(), utf8Charset.name()))
                        .append('&');
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void doTask() {
        if (!SdkSwitch.getInstance().isEnabled()) {
            return;
        }

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL requestURL = new URL(url);
            connection = (HttpURLConnection) requestURL.openConnection();
            // requestMethod 1 picks one method, and any other value picks the second.
            if (requestMethod == 1) {
                connection.setRequestMethod(ByteStringDecoder.decode(new byte[]{}, 62));
            } else {
                connection.setRequestMethod(ByteXorDecoder.decode(new byte[]{}, 236));
            }
            // Only the connect timeout is set; reading the response uses the connection's default
            // read timeout.
            connection.setConnectTimeout(5 * 1000);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);

            if (useJsonBody) {
                connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, 119), ByteXorDecoder.decode(new byte[]{}, 34));
            }

            if (params != null) {
                // The signature entry is added to the caller's own map, so that map also gains it.
                // It is skipped unless the helper returns at least two elements with a non-empty
                // key and value.
                String[] signParam = UrlHelpers.getSignParamForPostRequest(params);
                String signKey = null;
                String signValue = null;
                if (signParam.length > 1) {
                    signKey = signParam[0];
                    signValue = signParam[1];
                }
                if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                    params.put(signKey, signValue);
                }

                PrintWriter writer = new PrintWriter(connection.getOutputStream());
                if (useJsonBody) {
                    JSONObject jsonObject = new JSONObject(params);
                    writer.write(jsonObject.toString());
                } else {
                    writer.write(encodeParams(params));
                }
                writer.flush();
                writer.close();
            }

            // A non-200 response or a missing parser falls through to the stream or failure
            // branches.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, utf8Charset));
                StringBuilder result = new StringBuilder();
                String str;
                while ((str = reader.readLine()) != null) {
                    // readLine strips line ends, so a separator is re-appended after each line
                    // before parsing.
                    result.append(str).append(ByteXorDecoder.decode(new byte[]{}, 188));
                }
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    ParsedData data = parser.parseData(jsonObject);
                    if (callback != null) {
                        callback.onDataLoadSucceeded(data);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onDataLoadFailed(new ErrorInfo(1));
                    }
                    LOG.e(ByteXorDecoder.decode(new byte[]{}, 16), ByteXorDecoder.decode(new byte[]{}, 245), e);
                }
            } else if (callback instanceof StreamCallback) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    ((StreamCallback) callback).onDataLoaded(inputStream);
                } else {
                    callback.onDataLoadFailed(new ErrorInfo(2));
                }
            } else {
                if (callback != null) {
                    callback.onDataLoadFailed(new ErrorInfo(2));
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onDataLoadFailed(new ErrorInfo(0));
            }
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 178), ByteStringDecoder.decode(new byte[]{}, 70), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(ByteStringDecoder.decode(new byte[]{}, 176), ByteXorDecoder.decode(new byte[]{}, 253), e);
                    // A close failure reports failure with a null ErrorInfo, even if a success
                    // callback has already run.
                    if (callback != null) {
                        callback.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
