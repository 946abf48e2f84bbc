/*
 * Converts between a string map and query-style text. encodeParams joins the key and value pairs
 * in the map's iteration order, URL-encoding each non-empty key and value and then URL-encoding
 * the joined string again. parseParams takes the part after a separator, splits it into pairs and
 * keeps them in insertion order in a LinkedHashMap, without URL-decoding anything. It returns an
 * empty map for empty input or a missing query part, and null when parsing throws.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class QueryCodec {
    public static String encodeParams(Map<String, String> map) throws UnsupportedEncodingException {
        // The keys are not sorted; the output follows the map's own iteration order.
        List<String> unsortedParamKeys = new ArrayList<>(map.keySet());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < unsortedParamKeys.size(); i++) {
            String key = unsortedParamKeys.get(i);
            String value = map.get(key);
            // Empty keys and values are appended unencoded, and StringBuilder appends a null value
            // as the text "null".
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, ByteStringDecoder.decode(new byte[]{}, 47));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, ByteStringDecoder.decode(new byte[]{}, 155));
            }
            // The last pair uses one joiner constant and no trailing separator. Every other pair
            // uses a different joiner constant followed by a separator.
            if (i == unsortedParamKeys.size() - 1) {
                builder.append(key);
                builder.append(ByteXorDecoder.decode(new byte[]{}, 90));
                builder.append(value);
            } else {
                builder.append(key);
                builder.append(ByteXorDecoder.decode(new byte[]{}, 182));
                builder.append(value);
                builder.append(ByteStringDecoder.decode(new byte[]{}, 2));
            }
        }
        // This second pass encodes the output of the first one again, so a percent sign produced
        // earlier becomes %25.
        return URLEncoder.encode(builder.toString(), ByteStringDecoder.decode(new byte[]{}, 162));
    }

    public static Map<String, String> parseParams(String content) {
        String queryString = null;
        Map<String, String> parsedParams = new LinkedHashMap();
        if (TextUtils.isEmpty(content)) {
            return parsedParams;
        }
        // The content is split only when it contains the marker. A split into two parts makes the
        // second part the query; otherwise the map stays empty.
        if (content.contains(ByteXorDecoder.decode(new byte[]{}, 173))) {
            String[] parts = content.split(ByteStringDecoder.decode(new byte[]{}, 113), 2);
            if (parts != null && 2 == parts.length) {
                queryString = parts[1];
            }
        }
        if (!TextUtils.isEmpty(queryString)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(queryString);
                scanner.useDelimiter(ByteXorDecoder.decode(new byte[]{}, 115));
                while (scanner.hasNext()) {
                    // Limit 2 keeps any later separators inside the value. A token with no
                    // separator is stored with an empty value.
                    String[] vs = scanner.next().split(ByteStringDecoder.decode(new byte[]{}, 192), 2);
                    if (vs.length > 2) {
                        throw new SecBoxCipherException(ByteStringDecoder.decode(new byte[]{}, 174), -1000);
                    }
                    String key = vs[0];
                    String value;
                    if (vs.length == 1) {
                        value = "";
                    } else {
                        value = vs[1];
                    }
                    // A repeated key throws, and the catch below then discards every pair already
                    // parsed.
                    if (!parsedParams.containsKey(key)) {
                        parsedParams.put(key, value);
                    } else {
                        throw new SecBoxCipherException(ByteXorDecoder.decode(new byte[]{}, 76), -1000);
                    }
                }
            } catch (Exception e) {
                // Only the message is logged, and the null map tells the caller that parsing
                // failed; finally closes the scanner on both paths.
                SecLog.errorMessage(ByteStringDecoder.decode(new byte[]{}, 162), ByteXorDecoder.decode(new byte[]{}, 1) + e.getMessage());
                parsedParams = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return parsedParams;
    }
}
