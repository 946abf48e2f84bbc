/*
 * Static string checks that each compile a regular expression on every call and require a full
 * match.
 */
package com.vivo.sdkplugin.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.codec.ByteStringDecoder;

public class RegexValidator {
    public static boolean isValidUrl(String url) {
        // An empty or null url, or one without the required substring, is rejected before the
        // regex runs.
        return TextUtils.isEmpty(url) || !url.contains(ByteStringDecoder.decode(new byte[]{}, 197)) ? false : Pattern.compile(ByteStringDecoder.decode(new byte[]{}, 156)).matcher(url).matches();
    }

    public static boolean matchesFormat(String token) {
        return Pattern.compile(ByteStringDecoder.decode(new byte[]{}, 64)).matcher(token).matches();
    }
}
