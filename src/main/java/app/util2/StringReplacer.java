package app.util2;

import android.text.TextUtils;

/**
 * Replaces every occurrence of a macro in a URL template.
 */
public class StringReplacer {
    public static String replace(String template, String macro, String value) {
        if (TextUtils.isEmpty(template) || TextUtils.isEmpty(macro)) {
            return template;
        }
        return template.replace(macro, value == null ? "" : value);
    }
}
