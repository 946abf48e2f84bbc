package com.vivo.mobilead.util;

import android.text.Layout;
import android.widget.TextView;

public class TextViewUtils {

    // Whether the text view cuts its text short with an ellipsis.
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView == null ? null : textView.getLayout();
        if (layout == null) {
            return false;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0) {
                return true;
            }
        }
        return false;
    }
}
