/*
 * Stand-in for the anti-fraud module's second hidden-string decoder, which the project does not
 * hold. It decodes nothing: it gives back the text as it is, and knows no text as one of its own.
 */
package com.vivo.mobilead.antifraud.logging;

public class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static boolean isValid(String text) {
        return false;
    }
}
