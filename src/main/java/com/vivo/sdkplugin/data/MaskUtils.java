/*
 * Masks a string for display, choosing the masked form by which RegexValidator check the text
 * passes, and falling back to a length-based rule.
 */
package com.vivo.sdkplugin.data;

import android.text.TextUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import com.vivo.sdkplugin.validation.RegexValidator;

public class MaskUtils {
   // Hides the middle of a value, keeping a few leading characters and the last one.
   public static String mask(String text) {
      // Null or empty input gives an empty string, never null.
      if (TextUtils.isEmpty(text)) {
         return "";
      } else {
         String head;
         int length;
         // Only the first part before the separator is masked; parts[1] is appended after it, so
         // at least two parts are required.
         if (RegexValidator.isValidUrl(text)) {
            String[] parts = text.split(ByteStringDecoder.decode(new byte[0], 156));
            length = parts[0].length();
            if (length > 3) {
               text = parts[0].substring(0, Math.min(length - 3, 4)) + ByteXorDecoder.decode(new byte[0], 84) + parts[0].substring(parts[0].length() - 1) + ByteXorDecoder.decode(new byte[0], 64) + parts[1];
            }

            return text;
         } else if (RegexValidator.matchesFormat(text)) {
            head = text.substring(0, 3);
            return head + ByteXorDecoder.decode(new byte[0], 90) + text.substring(7);
         } else {
            // The length of the head is min(length − 3, 4): length 5 keeps 2 leading characters
            // plus the last, and length 9 keeps 4; a single character is returned unchanged.
            length = text.length();
            if (length > 3) {
               head = text.substring(0, Math.min(length - 3, 4)) + ByteXorDecoder.decode(new byte[0], 41);
               return head + text.substring(text.length() - 1);
            } else if (length == 3) {
               head = text.substring(0, 1);
               return head + ByteXorDecoder.decode(new byte[0], 227) + text.substring(text.length() - 1);
            } else if (length == 2) {
               return text.substring(0, 1) + ByteStringDecoder.decode(new byte[0], 38);
            } else {
               return text;
            }
         }
      }
   }
}
