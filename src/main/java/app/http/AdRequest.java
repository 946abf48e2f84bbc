/*
 * Describes one HTTP request and sends it itself. Parameters are gathered lazily into a map,
 * getFullUrl encodes them into the query, and perform opens a connection, writes the optional body
 * and reads the whole answer into an AdInfo. The flag and tag are only stored here; RequestQueue
 * reads the flag to decide whether to retry.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.util2.NetRequests;

/**
 * One HTTP request: its URL, method, query parameters, body and options. perform() sends it.
 */
public class AdRequest {
    public enum HttpMethod {
        GET,
        POST
    }

    private final String url;
    private final HttpMethod method;
    private final byte[] body;
    private Map<String, String> params;
    private boolean flag;
    private NetRequests.RequestTag tag;
    private int timeout;

    public AdRequest(String url, HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addParam(String key, String value) {
        // The map is made on the first parameter, so getParams returns null until addParam or
        // setParams gives one.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Set: a request that fails is sent once more.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setTag(NetRequests.RequestTag tag) {
        this.tag = tag;
    }

    public NetRequests.RequestTag getTag() {
        return tag;
    }

    /**
     * In milliseconds, as HttpURLConnection takes it; zero or less leaves the connection's own
     * defaults in place.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The URL with the parameters appended to its query.
     */
    public String getFullUrl() throws Exception {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are form-encoded in UTF-8, and a null value becomes an empty one.
            // The HashMap's iteration order decides the order of the parameters.
            sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return sb.toString();
    }

    public AdInfo perform() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(getFullUrl()).openConnection();
        try {
            conn.setRequestMethod(method.name());
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // For codes of 400 and above, the body is read from the error stream, because
            // getInputStream would throw. A failing status therefore still comes back as an
            // AdInfo.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            // The error stream can be null, for example when the server sent no body; the answer
            // then carries an empty body.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    content.write(buffer, 0, read);
                }
                in.close();
            }
            return new AdInfo(code, content.toByteArray());
        } finally {
            // Runs whether reading succeeded or threw, so the connection is released before any
            // exception reaches the caller.
            conn.disconnect();
        }
    }
}
