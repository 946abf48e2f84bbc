/*
 * Makes request ids: a random UUID when no link is given, or the 32-character hex MD5 of the link,
 * so repeated calls for one link agree.
 */
package com.vivo.mobilead.util;

import java.security.MessageDigest;
import java.util.UUID;

public class RequestIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }

    // The same link always gives the same id: the hex MD5 of the link.
    public static String generate(String link) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            // String.valueOf turns a null link into "null", so a null link hashes the same as the
            // text "null".
            for (byte b : digest.digest(String.valueOf(link).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If digesting throws, the id is the decimal String.hashCode of the link's text
            // instead.
            return String.valueOf(String.valueOf(link).hashCode());
        }
    }
}
