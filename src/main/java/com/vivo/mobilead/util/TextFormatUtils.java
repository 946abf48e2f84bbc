package com.vivo.mobilead.util;

import java.util.Locale;

public class TextFormatUtils {

    // The pattern with its %s places filled by the arguments.
    public static String format(String pattern, Object... args) {
        return String.format(Locale.getDefault(), pattern, args);
    }
}
