/*
 * Utility methods that turn input into upper-case hexadecimal message digests and split the class
 * loader's text form into path strings. hashFile streams a regular file through a MessageDigest in
 * 20480-byte chunks, while hashBytes digests a whole array in one update. Both pass the digest
 * bytes to toHex, and on a caught exception they log through SecLog and return an empty string.
 * getClassPathEntries reads only the String returned by the class loader's toString, so its result
 * depends on how that loader formats itself.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class HashUtils {
    /**
     * Returns null when the class has no class loader, and also when the marker text is absent
     * from the loader's string. Otherwise it keeps the text from the marker onward, strips two
     * patterns and splits what is left.
     */
    public static String[] getClassPathEntries() {
        ClassLoader loader = HashUtils.class.getClassLoader();
        if (loader == null) {
            return null;
        }
        String text = loader.toString();
        int index = text.indexOf(ByteXorDecoder.decode(new byte[]{}, 46));
        String[] paths = null;
        if (index != -1) {
            // replace removes a literal, but the arguments of replaceAll and split are regular
            // expressions; the substring still starts with the marker itself.
            paths = text.substring(index).replace(ByteXorDecoder.decode(new byte[]{}, 1), "").replaceAll(ByteXorDecoder.decode(new byte[]{}, 156), "").split(ByteStringDecoder.decode(new byte[]{}, 13));
        }
        return paths;
    }

    /**
     * Masking with 255 maps signed bytes to 0..255 before formatting: byte -1 gives "ff", which
     * upper-cases to "FF". Byte 10 gives the single digit "a", so the padding constant is appended
     * before it and every byte keeps a fixed width.
     */
    private static String toHex(byte[] result) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            String sTempHex = Integer.toHexString(result[i] & 255);
            if (sTempHex.length() == 1) {
                sb.append(ByteXorDecoder.decode(new byte[]{}, 78));
            }
            sb.append(sTempHex);
        }
        return sb.toString().toUpperCase();
    }

    public static String hashFile(File f) {
        String result = "";
        // A missing path or a directory returns the empty string without opening anything.
        if (!f.isFile()) {
            return result;
        }
        byte[] buffer = new byte[20480];
        FileInputStream fi2 = null;
        try {
            MessageDigest md = MessageDigest.getInstance(ByteStringDecoder.decode(new byte[]{}, 20));
            fi2 = new FileInputStream(f);
            while (true) {
                // read returns -1 only at end of stream. Only the count actually read is fed to
                // the digest, so a short final chunk does not include stale bytes left in the
                // buffer.
                int length = fi2.read(buffer);
                if (length == -1) {
                    break;
                }
                md.update(buffer, 0, length);
            }
            String hex = toHex(md.digest());
            // The digest is already finished at this point, so a failure while closing is logged
            // and the hash is still returned.
            try {
                fi2.close();
                return hex;
            } catch (IOException e) {
                SecLog.error(ByteXorDecoder.decode(new byte[]{}, 93), ByteXorDecoder.decode(new byte[]{}, 68) + e.getMessage(), e);
                return hex;
            }
        } catch (Exception e2) {
            // Failures in digest lookup, opening or reading land here. The stream is closed if it
            // was opened, and the empty result is returned.
            SecLog.error(ByteStringDecoder.decode(new byte[]{}, 92), ByteXorDecoder.decode(new byte[]{}, 21) + e2.getMessage(), e2);
            String result2 = result;
            if (fi2 != null) {
                try {
                    fi2.close();
                } catch (IOException e3) {
                    SecLog.error(ByteStringDecoder.decode(new byte[]{}, 144), ByteXorDecoder.decode(new byte[]{}, 182) + e3.getMessage(), e3);
                    return result2;
                }
            }
            return result2;
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and then propagate to the
            // caller.
            if (fi2 != null) {
                try {
                    fi2.close();
                } catch (IOException e4) {
                    SecLog.error(ByteXorDecoder.decode(new byte[]{}, 104), ByteStringDecoder.decode(new byte[]{}, 29) + e4.getMessage(), e4);
                }
            }
            throw th;
        }
    }

    /**
     * A missing algorithm and any other exception are logged separately, but both return an empty
     * string, the same value hashFile uses for failure.
     */
    public static String hashBytes(byte[] bs) {
        try {
            MessageDigest md = MessageDigest.getInstance(ByteStringDecoder.decode(new byte[]{}, 114));
            md.update(bs);
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            SecLog.error(ByteStringDecoder.decode(new byte[]{}, 149), ByteStringDecoder.decode(new byte[]{}, 105) + e.getMessage(), e);
            String result = "";
            return result;
        } catch (Exception e2) {
            SecLog.error(ByteXorDecoder.decode(new byte[]{}, 232), ByteXorDecoder.decode(new byte[]{}, 72) + e2.getMessage(), e2);
            String result2 = "";
            return result2;
        }
    }

    public static boolean isNullOrEmpty(String s) {
        // Only null and length zero count as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyBytes(byte[] bs) {
        return bs == null || bs.length == 0;
    }
}
