package com.vivo.mobilead.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {

    // The text with the part given as textStyle in the colour colorStyle ("#RRGGBB") and the
    // size sizeStyle (in dp); the text as it is when the part is not in it.
    public static CharSequence buildStyledText(String text, String textStyle, String colorStyle, String sizeStyle) {
        if (text == null) {
            return "";
        }
        int start = TextUtils.isEmpty(textStyle) ? -1 : text.indexOf(textStyle);
        if (start < 0) {
            return text;
        }
        int end = start + textStyle.length();
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(colorStyle)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        try {
            styled.setSpan(new AbsoluteSizeSpan(Integer.parseInt(sizeStyle), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (NumberFormatException e) {
            // the part keeps the text's size
        }
        return styled;
    }
}
