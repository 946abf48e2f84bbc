/*
 * Hashes a string with a MessageDigest and returns the digest as lowercase hexadecimal, two
 * characters per digest byte.
 */
package com.vivo.mobilead.network;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.codec.ByteXorDecoder;

public class HashUtils {

    public static final String digestHex(String param) throws NoSuchAlgorithmException {
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            byte[] data = param.getBytes();
            MessageDigest digest = MessageDigest.getInstance(ByteXorDecoder.decode(new byte[]{-3, -71, -116}, 176));
            digest.update(data);
            byte[] hash = digest.digest();
            char[] hexChars2 = new char[hash.length * 2];
            int pos = 0;

            for (byte b : hash) {
                // The byte is sign-extended to an int, so the mask is needed: byte -1 gives
                // 0xFFFFFFFF, >>> 4 gives 0x0FFFFFFF, and & 15 gives 15, which maps to 'F', so the
                // pair is "FF" and "ff" after lowercasing.
                hexChars2[pos++] = hexChars[b >>> 4 & 15];
                hexChars2[pos++] = hexChars[b & 15];
            }

            String hex = new String(hexChars2);
            return hex.toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }
}
