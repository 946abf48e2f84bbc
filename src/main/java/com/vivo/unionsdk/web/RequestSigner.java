/*
 * Builds a signature string from a parameter map by using only its values, in four steps:
 * collectValues turns null values into empty strings and URL-decodes them, sortAndJoin sorts the
 * values, and buildSignature joins them with a fixed separator in front of each one. That joined
 * text has certain 4-byte sequences stripped, is passed to Wave.waveStringNet, gets a fixed
 * prefix, and is URL-encoded. Map keys never affect the result. A null map, an empty map, a null
 * context or any failure while signing gives an empty string.
 */
package com.vivo.unionsdk.web;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RequestSigner {
    public static String buildSignedQuery(Context context, HashMap<String, String> data) {
        if (data == null) {
            // A null map is logged with a fresh Throwable, so the log shows the caller's stack,
            // and it is not signed.
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 115), ByteXorDecoder.decode(new byte[]{}, 32), new Throwable());
            return "";
        }
        return sortAndJoin(context, collectValues(data, true));
    }

    /**
     * Keys are ignored and duplicate values are kept, so {a=1, b=1} gives ["1", "1"].
     */
    private static ArrayList<String> collectValues(HashMap<String, String> map, boolean doDecode) {
        ArrayList<String> values = new ArrayList<>();
        if (!(map == null || map.isEmpty())) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (doDecode) {
                    try {
                        // If the charset is unsupported, the value is kept undecoded and still
                        // added.
                        value = URLDecoder.decode(value, ByteXorDecoder.decode(new byte[]{}, 8));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                values.add(value);
            }
        }
        return values;
    }

    private static String sortAndJoin(Context context, ArrayList<String> values) {
        String digest = "";
        if (values != null && values.size() > 0) {
            // Sorting makes the output independent of HashMap iteration order.
            Collections.sort(values);
            String[] valArray = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                valArray[i] = values.get(i);
            }
            // An empty list skips this call and returns an empty string.
            digest = buildSignature(context, valArray);
        }
        return digest;
    }

    private static String buildSignature(Context context, Object... parms) {
        if (context == null || parms == null) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 10), ByteStringDecoder.decode(new byte[]{}, 82));
            return "";
        }
        try {
            StringBuffer sb = new StringBuffer();
            for (Object parm : parms) {
                if (parm == null) {
                    parm = "";
                }
                // The separator goes before every value, including the first, so sorted ["a", "b"]
                // becomes sep + "a" + sep + "b".
                sb.append(ByteStringDecoder.decode(new byte[]{}, 212));
                sb.append(parm.toString());
            }
            // Because Throwable is caught, any failure in Wave or in encoding yields an empty
            // string instead of propagating.
            return URLEncoder.encode(ByteXorDecoder.decode(new byte[]{}, 163) + Wave.waveStringNet(stripSupplementaryChars(sb.toString())), ByteXorDecoder.decode(new byte[]{}, 221));
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    // Drops every complete 4-byte sequence (lead byte 11110xxx) from the encoded bytes
    private static String stripSupplementaryChars(String raw) {
        try {
            List<Byte> filteredBytes = new ArrayList<>();
            byte[] inputBytes = raw.getBytes(ByteXorDecoder.decode(new byte[]{}, 184));
            int byteCount = inputBytes.length;
            int position = 0;
            while (position < byteCount) {
                // Masking with 248 (0xF8) keeps the top five bits, and -16 is 0xF0 as a signed
                // byte. For example, 0xF3 & 0xF8 gives 0xF0.
                byte masked = (byte) (inputBytes[position] & 248);
                if (masked == -16 && byteCount - position >= 4) {
                    // Adding 3 here plus the increment below skips all four bytes. A lead byte
                    // with fewer than four bytes left is kept as it is.
                    position += 3;
                } else {
                    filteredBytes.add(Byte.valueOf(inputBytes[position]));
                }
                position++;
            }
            byte[] resultBytes = new byte[filteredBytes.size()];
            for (int i = 0; i < resultBytes.length; i++) {
                resultBytes[i] = filteredBytes.get(i).byteValue();
            }
            return new String(resultBytes, ByteStringDecoder.decode(new byte[]{}, 170));
        } catch (Exception ex) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 7), ex.getMessage(), ex);
            return "";
        }
    }
}
