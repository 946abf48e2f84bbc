/*
 * Hashes strings and file contents with MessageDigest and renders each digest byte as two
 * HEX_DIGITS entries. md5 reports failure through its return value without throwing, and fileMd5
 * returns an empty string when the file is missing or hashing fails.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class Md5Util {
    /**
     * Sixteen entries, indexed by byteToHex with each byte's high and low nibble (0 to 15).
     */
    public static final String[] HEX_DIGITS = {
            ByteXorDecoder.decode(new byte[]{}, 139),
            ByteStringDecoder.decode(new byte[]{}, 162),
            ByteStringDecoder.decode(new byte[]{}, 65),
            ByteStringDecoder.decode(new byte[]{}, 206),
            ByteStringDecoder.decode(new byte[]{}, 168),
            ByteXorDecoder.decode(new byte[]{}, 54),
            ByteXorDecoder.decode(new byte[]{}, 111),
            ByteXorDecoder.decode(new byte[]{}, 46),
            ByteXorDecoder.decode(new byte[]{}, 111),
            ByteXorDecoder.decode(new byte[]{}, 15),
            ByteStringDecoder.decode(new byte[]{}, 121),
            ByteXorDecoder.decode(new byte[]{}, 133),
            ByteStringDecoder.decode(new byte[]{}, 145),
            ByteStringDecoder.decode(new byte[]{}, 38),
            ByteXorDecoder.decode(new byte[]{}, 212),
            ByteStringDecoder.decode(new byte[]{}, 174)
    };

    public static String md5(String input) {
        String result = null;
        try {
            // If the digest lookup or encoding fails after this copy, the method returns the
            // unhashed copy of input. A null input throws here and leaves the result null.
            result = new String(input);
            MessageDigest md = MessageDigest.getInstance(ByteStringDecoder.decode(new byte[]{}, 176));
            result = bytesToHex(md.digest(result.getBytes(ByteXorDecoder.decode(new byte[]{}, 33))));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String fileMd5(File file) {
        String value = "";
        if (file == null || !file.exists()) {
            return value;
        }
        FileInputStream in = null;
        try {
            MessageDigest digester = MessageDigest.getInstance(ByteXorDecoder.decode(new byte[]{}, 249));
            in = new FileInputStream(file);
            // Reads in 16 KB chunks until read returns -1, updating the digest only with the bytes
            // actually read.
            byte[] bytes = new byte[16384];
            int len = 0;
            while ((len = in.read(bytes)) > 0) {
                digester.update(bytes, 0, len);
            }
            byte[] digest = digester.digest();
            value = bytesToHex(digest);
        } catch (Exception ignored) {
        } finally {
            // The stream is closed whether hashing succeeded or not, and a failed close is
            // ignored.
            if (null != in) {
                try {
                    in.close();
                } catch (Exception e) {

                }
            }
        }
        return value;
    }
    public static String byteToHex(byte ib) {
        int i = ib;
        // Shifts a signed byte into 0 to 255; for example, -1 becomes 255, giving entries 15 and
        // 15, and 26 gives entries 1 and 10.
        if (i < 0) {
            i += 256;
        }
        String buffer = HEX_DIGITS[i / 16] + HEX_DIGITS[i % 16];
        return buffer;
    }

    public static String bytesToHex(byte[] bytes) {
        // An empty array yields an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return (buffer.toString());
    }

}
