/*
 * Static helpers for the ad network layer. They flatten header maps, encode values and parse query
 * strings, read and copy streams, install a default SSL socket factory on an HTTPS connection, and
 * substitute click and display values into tracking URLs. requestAndAppend and requestAndStore
 * send a request through HttpClient and return the response either as an extra URL parameter (via
 * appendParam and urlEncode) or as a new entry in the caller's own map. fillMacros chains
 * replacements over one URL, encoding most values with urlEncode and the link data with
 * base64Encode. Most helpers catch their exceptions and fall back to an empty string or the
 * unchanged input.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.SmartScreenInfo;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.codec.ByteStringDecoder;
import codec.StringDecoderProxy;

import org.json.JSONObject;

public class HttpUtils extends BaseUtils {

    /**
     * Keeps only the first value of each header list and drops entries with a null key, so
     * {X=[a,b]} becomes {X=a}. A null or empty source yields a new, empty, mutable map.
     */
    public static Map<String, String> toSingleValueMap(Map<String, List<String>> src) {
        Map<String, String> des = new HashMap<>();
        if (src == null || src.size() == 0) {
            return des;
        }
        Iterator<Map.Entry<String, List<String>>> it = src.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            if (entry.getKey() != null) {
                List<String> val = entry.getValue();
                des.put(entry.getKey(), val.get(0));
            }
        }
        return des;
    }

    /**
     * Encodes the platform-default bytes of value as Base64 without line breaks. Any failure,
     * including a null value, is logged and turns into an empty string.
     */
    public static String base64Encode(String value) {
        try {
            byte[] data = Base64.encode(value.getBytes(), Base64.NO_WRAP);
            return new String(data, ByteStringDecoder.decode(new byte[]{}, 174));
        } catch (Exception e) {
            LogUtil.error(StringDecoderProxy.decode(new byte[]{}, 239), ByteStringDecoder.decode(new byte[]{}, 156), e);
        }

        return "";
    }

    /**
     * Form-encodes value with the charset named by the decoded string. An exception, such as one
     * from a null value, is logged and yields an empty string, so callers get a non-null result.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, ByteStringDecoder.decode(new byte[]{}, 229));
        } catch (Exception e) {
            LogUtil.error(StringDecoderProxy.decode(new byte[]{}, 85), ByteStringDecoder.decode(new byte[]{}, 148), e);
        }
        return "";
    }

    /**
     * Parses url's query into a URL-decoded map and sends it with url through HttpClient. The
     * response text is then appended to url as one more parameter. If the request or the append
     * throws, the url is returned unchanged.
     */
    public static String requestAndAppend(String url) {
        HashMap<String, String> params = parseQueryString(url, true);
        try {
            String strResponse = HttpClient.request(ByteStringDecoder.decode(new byte[]{}, 222), url, params);
            LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 133), StringDecoderProxy.decode(new byte[]{}, 203) + strResponse);
            url = appendParam(url, StringDecoderProxy.decode(new byte[]{}, 160), strResponse);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * headers must not be null. The method looks up one header, splits it into segments, and
     * returns the value of the first two-part pair whose name matches. The loop starts at index 1,
     * so the first segment is never compared. With no header, no match, or pairs that do not split
     * into exactly two parts, defaultValue is returned as passed.
     */
    public static String findCookieValue(Map<String, String> headers, String defaultValue) {
        String value = headers.get(ByteStringDecoder.decode(new byte[]{}, 44));
        if (value != null) {
            String[] segments = value.split(ByteStringDecoder.decode(new byte[]{}, 135));
            for (int i = 1; i < segments.length; ++i) {
                String[] items = segments[i].trim().split(StringDecoderProxy.decode(new byte[]{}, 90));
                if (items.length == 2) {
                    if (items[0].equals(StringDecoderProxy.decode(new byte[]{}, 65))) {
                        defaultValue = items[1];
                        return defaultValue;
                    }
                }
            }

        }
        return defaultValue;
    }

    /**
     * Reads in 8 KB chunks until end of stream and returns everything read, so an empty stream
     * gives a zero-length array. The input stream is not closed here and stays the caller's to
     * close.
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = input.read(buffer, 0, 8192)) != -1) {
                baos.write(buffer, 0, n);
            }
        } finally {
            baos.flush();
        }
        if (baos.toByteArray() != null) {
            return baos.toByteArray();
        } else {
            return new byte[0];
        }
    }

    /**
     * Builds an SSLContext for the decoded protocol name and initialises it with null managers, so
     * the platform's default key managers, trust managers and random source are used. Its socket
     * factory is then installed on conn. If any step throws, conn keeps the factory it already
     * had.
     */
    public static void applyDefaultSslContext(HttpsURLConnection conn) {
        SSLContext sslContext;

        try {

            sslContext = SSLContext.getInstance(ByteStringDecoder.decode(new byte[] {}, 8));
            sslContext.init(null, null, null);

            conn.setSSLSocketFactory(sslContext.getSocketFactory());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception ignore) {

        }

    }

    /**
     * Copies in to out in 1 KB blocks. out is always flushed and handed to IoUtils.close, even
     * when a read fails, while in is left open for the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        try {

            while ((len = in.read(buf, 0, 1024)) != -1)
                out.write(buf, 0, len);

        } finally {

            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignored) {
                }

                IoUtils.close(out);

            }
        }
    }

    /**
     * Sends map as the parameters for url through HttpClient, then writes the response text back
     * into the same map under a fixed key, so the caller reads the result from its own map. The
     * map must be mutable. On failure the map keeps its earlier contents.
     */
    public static void requestAndStore(String url, Map<String, String> map) {

        String strResponse;
        try {
            strResponse = HttpClient.request(ByteStringDecoder.decode(new byte[]{}, 154), url, map);
            LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 177), ByteStringDecoder.decode(new byte[]{}, 179) + strResponse);
            map.put(ByteStringDecoder.decode(new byte[]{}, 21), strResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Picks one of two separator pairs depending on whether url already contains the decoded
     * marker, then appends key and the URL-encoded value. key itself is not encoded, and a failed
     * encode appends an empty value.
     */
    public static String appendParam(String url, String key, String value) {

        if (url.contains(ByteStringDecoder.decode(new byte[]{}, 246))) {
            return url + StringDecoderProxy.decode(new byte[]{}, 52) + key + StringDecoderProxy.decode(new byte[]{}, 35) + urlEncode(value);
        } else {
            return url + StringDecoderProxy.decode(new byte[]{}, 149) + key + StringDecoderProxy.decode(new byte[]{}, 202) + urlEncode(value);

        }
    }

    /**
     * Parses the part after the separator when url contains one, otherwise the whole string. It
     * splits that part into items and splits each item into a name and a value. An item with only
     * a name maps to an empty string, parts after the second are ignored, and a later duplicate
     * name overwrites an earlier one.
     */
    public static HashMap parseQueryString(String url, boolean shouldUrlDecode) {
        HashMap<String, String> queryMap = new HashMap();
        if (TextUtils.isEmpty(url)) return queryMap;
        String queryString = url;

        if (url.contains(StringDecoderProxy.decode(new byte[]{}, 243))) {
            try {
                // Index 1 is out of range when nothing follows the separator. The catch then
                // empties the query, so the method returns an empty map.
                queryString = queryString.split(ByteStringDecoder.decode(new byte[]{}, 190))[1];
            } catch (Exception e) {
                e.printStackTrace();
                queryString = "";
            }
        }

        // Without the pair marker there is nothing to parse, so the condition is only logged and
        // the empty map is returned.
        if (TextUtils.isEmpty(queryString) || !queryString.contains(StringDecoderProxy.decode(new byte[]{}, 107))) {
            LogUtil.error(StringDecoderProxy.decode(new byte[]{}, 184), ByteStringDecoder.decode(new byte[]{}, 245));
        } else {
            String[] arr = queryString.split(StringDecoderProxy.decode(new byte[]{}, 101));

            for (String item : arr) {
                String[] itemArr = item.split(StringDecoderProxy.decode(new byte[]{}, 61));
                if (itemArr.length > 1) {
                    String val = itemArr[1];
                    if (TextUtils.isEmpty(val)) {
                        itemArr[1] = "";
                    }
                    String val2 = itemArr[1];
                    if (shouldUrlDecode) {
                        try {
                            // A value that fails to decode is stored in its raw form.
                            val2 = URLDecoder.decode(val2, StringDecoderProxy.decode(new byte[]{}, 143));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    queryMap.put(itemArr[0], val2);
                } else if (itemArr.length == 1) {
                    queryMap.put(itemArr[0], "");
                }
            }
        }

        return queryMap;
    }

    // Replaces each macro found in the URL with the matching value.
    public static String fillMacros(String url, long requestTime, int requestType, float width, float height, float touchDownX, float touchDownY, float touchUpX, float touchUpY, float touchOffsetX, float touchOffsetY, SmartScreenInfo smartScreen, int usefulClickType, String entreeStartTime, String entreeForce, String entreeRadius, String clickDirection, String poiAddress, String longitude, String latitude, String settleStatus, Map<String, Object> linkValues) {
        String macroUrl = url;

        // Holds the encoded or formatted text for the token currently being handled. Each block
        // tests the URL for a token and then replaces every occurrence of a token with this text.
        String ReplaceValueUtil;
        // The click type, start time, force, radius and direction tokens are filled only when
        // usefulClickType is 2. For any other type they stay in the URL unreplaced.
        if (usefulClickType == 2) {
            if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 228))) {
                ReplaceValueUtil = urlEncode(String.valueOf(usefulClickType));
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 220), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 146))) {
                ReplaceValueUtil = urlEncode(entreeStartTime);
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 181), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 145))) {
                ReplaceValueUtil = urlEncode(entreeForce);
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 223), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 229))) {
                ReplaceValueUtil = urlEncode(entreeRadius);
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 228), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 173))) {
                ReplaceValueUtil = urlEncode(clickDirection);
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 163), ReplaceValueUtil);
            }
        }

        // The address and longitude are inserted as given, with no URL encoding, unlike the
        // request time and type below.
        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 49))) {
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 153), poiAddress);
        }

        if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 178))) {
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 188), longitude);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 24))) {
            ReplaceValueUtil = urlEncode(String.valueOf(requestTime));
            macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 65), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 55))) {
            ReplaceValueUtil = urlEncode(String.valueOf(requestType));
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 55), ReplaceValueUtil);
        }

        // Coordinates and sizes go through String.valueOf(float), so a width of 720 is written as
        // 720.0 and a touch at 12.5 as 12.5.
        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 149))) {
            ReplaceValueUtil = String.valueOf(touchDownX);
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 83), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 247))) {
            ReplaceValueUtil = String.valueOf(touchDownY);
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 92), ReplaceValueUtil);
        }

        if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 236))) {
            ReplaceValueUtil = String.valueOf(width);
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 230), ReplaceValueUtil);
        }

        if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 102))) {
            ReplaceValueUtil = String.valueOf(height);
            macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 60), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 231))) {
            ReplaceValueUtil = String.valueOf(touchUpX);
            macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 57), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 216))) {
            ReplaceValueUtil = String.valueOf(touchUpY);
            macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 26), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 54))) {
            ReplaceValueUtil = String.valueOf(touchOffsetX);
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 115), ReplaceValueUtil);
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 137))) {
            ReplaceValueUtil = String.valueOf(touchOffsetY);
            macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 222), ReplaceValueUtil);
        }

        // With screen info present, its enabled flag and its width, height, left and top values
        // are filled. Without it, only the flag token is filled, with false.
        if (smartScreen != null) {
            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 178))) {
                ReplaceValueUtil = Boolean.toString(smartScreen.isEnabled());
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 106), ReplaceValueUtil);
            }
            if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 38))) {
                ReplaceValueUtil = String.valueOf(smartScreen.getWidth());
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 225), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 121))) {
                ReplaceValueUtil = String.valueOf(smartScreen.getHeight());
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 213), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 10))) {
                ReplaceValueUtil = String.valueOf(smartScreen.getLeft());
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 176), ReplaceValueUtil);
            }

            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 69))) {
                ReplaceValueUtil = String.valueOf(smartScreen.getTop());
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 117), ReplaceValueUtil);
            }
        } else if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 199))) {
            ReplaceValueUtil = Boolean.toString(false);
            macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 64), ReplaceValueUtil);
        }

        String ReplaceValue;
        // Latitude is inserted unencoded and only when non-empty. An empty or null latitude leaves
        // its token in the URL, and settleStatus below follows the same rule but is URL-encoded.
        if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 236))) {
            if (!TextUtils.isEmpty(ReplaceValue = latitude)) {
                macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 89), ReplaceValue);
            }
        }

        if (macroUrl.contains(ByteStringDecoder.decode(new byte[]{}, 4))) {
            if (!TextUtils.isEmpty(ReplaceValue = settleStatus)) {
                ReplaceValueUtil = urlEncode(ReplaceValue);
                macroUrl = macroUrl.replace(StringDecoderProxy.decode(new byte[]{}, 9), ReplaceValueUtil);
            }
        }

        String linkMacro;
        // Link values are serialised as a JSON object, then Base64-encoded, then URL-encoded, so
        // they fill one token as a single parameter value. For example, {k=v} gives {"k":"v"},
        // which becomes eyJrIjoidiJ9 and is left unchanged by the URL encoding.
        if (linkValues != null && !linkValues.isEmpty()) {
            if (macroUrl.contains(StringDecoderProxy.decode(new byte[]{}, 207))) {
                linkMacro = new JSONObject(linkValues).toString();
                if (!TextUtils.isEmpty(linkMacro)) {
                    ReplaceValueUtil = urlEncode(base64Encode(linkMacro));
                    macroUrl = macroUrl.replace(ByteStringDecoder.decode(new byte[]{}, 92), ReplaceValueUtil);
                }
            }
        }

        return macroUrl;
    }

    /**
     * Copies only entries whose key and value are both non-empty into a JSON object and returns
     * its text, so {a=1, b=""} gives {"a":"1"}. A null or empty map, or a failure while putting an
     * entry, gives an empty string.
     */
    public static String mapToJson(HashMap<String, String> clickContext) {
        if (clickContext != null && clickContext.size() != 0) {
            JSONObject jsonObject = new JSONObject();

            try {
                Iterator iterator = clickContext.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        try {
                            jsonObject.put(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            return jsonObject.toString();
        } else {
            return "";
        }
    }

    /**
     * Returns r exactly as passed, null included, with no transformation.
     */
    public static String identity(String r) {
        return r;
    }
}
