/*
 * Builds a device report string: each check produces a boolean, flagToText turns it into one of
 * two decoded strings, and getDeviceInfo joins those strings in a fixed order. The checks look for
 * files at listed paths and search one file's text for a keyword. They also compare the given
 * names against stored names and compare android.os.Build fields against decoded strings. Checks
 * that can throw catch their exceptions and report false, so a failed check reads the same as a
 * negative one.
 */
package com.vivo.mobilead.antifraud.device2;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import com.vivo.mobilead.antifraud.logging.ByteEncoder;

public final class DeviceCheck {
    private static String infoCache = "";

    private static final String[] binaryPaths = {
    };
    private static final String[] keywords = {
    };
    private static final String[] otherPaths = {
    };
    private static final String[] knownNames = {
    };

    /**
     * The result is seven flag texts in this order: binary path, keyword, other path,
     * isSuspicious, known name, Build match, lower-case name. For example, if only the keyword
     * check passes, the second text is the true form and the other six are the false form.
     * packageName is matched ignoring case, while name is lower-cased before an exact match.
     */
    public static String getDeviceInfo(String packageName, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(flagToText(hasBinaryPath()));
        sb.append(flagToText(fileContainsKeyword()));
        sb.append(flagToText(hasOtherPath()));
        sb.append(flagToText(isSuspicious()));
        sb.append(flagToText(matchesKnownName(packageName)));

        String BOARD = Build.BOARD;
        String BOOTLOADER = Build.BOOTLOADER;
        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        String HARDWARE = Build.HARDWARE;
        String MODEL = Build.MODEL;
        String PRODUCT = Build.PRODUCT;

        // Short-circuits: the first Build field that equals its decoded string makes the flag
        // true, and the later decodes are skipped.
        boolean isEmulator = (ByteXorDecoder.decode(new byte[]{}, 246).equals(BOARD)
                || ByteXorDecoder.decode(new byte[]{}, 51).equals(BOOTLOADER)
                || ByteStringDecoder.decode(new byte[]{}, 69).equals(BRAND)
                || ByteStringDecoder.decode(new byte[]{}, 226).equals(DEVICE)
                || ByteStringDecoder.decode(new byte[]{}, 222).equals(MODEL)
                || ByteStringDecoder.decode(new byte[]{}, 43).equals(PRODUCT)
                || ByteStringDecoder.decode(new byte[]{}, 118).equals(HARDWARE));

        sb.append(flagToText(isEmulator));
        sb.append(flagToText(equalsLowerCaseName(name)));
        return sb.toString();
    }

    /**
     * Maps true and false to two different decoded strings, so each flag's meaning comes only from
     * its position in getDeviceInfo's output.
     */
    private static String flagToText(boolean isBad) {
        return isBad ? ByteXorDecoder.decode(new byte[]{}, 72) : ByteStringDecoder.decode(new byte[]{}, 154);
    }

    // Only the first two paths are checked.
    private static boolean hasBinaryPath() {
        try {
            for (int i = 0; i < 2; i++) {
                String path = binaryPaths[i];
                // Returns on the first path that exists, so later entries are not checked once one
                // is found.
                if (new File(path).exists()) return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    // Only the first known name is compared.
    private static boolean matchesKnownName(String targetName) {
        try {
            for (int i = 0; i <= 0; i++) {
                // Always compares knownNames[0] whatever i is, and the loop body runs exactly
                // once.
                if (knownNames[0].equalsIgnoreCase(targetName)) return true;
            }
        } catch (Exception ignored) { }
        return false;
    }

    // Only the first two paths are checked.
    private static boolean hasOtherPath() {
        try {
            for (int i = 0; i < 2; i++) {
                String path = otherPaths[i];
                if (new File(path).exists()) return true;
            }
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * Constant false, so the fourth flag in getDeviceInfo is always the false text.
     */
    private static boolean isSuspicious() {
        return false;
    }

    // Reads the whole file and looks for the first keyword only.
    private static boolean fileContainsKeyword() {
        try {
            File file = new File(ByteStringDecoder.decode(new byte[]{}, 175));
            // An absent or unreadable file counts as no match, and the code does not try to open
            // it.
            if (!file.exists() || !file.canRead()) return false;

            // The buffer is sized from the file length, and the bytes become text through the
            // platform default charset. The outer Throwable catch also covers errors such as
            // running out of memory on this allocation.
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                fs.read(buffer);
                String content = new String(buffer);
                for (int i = 0; i <= 0; i++) {
                    if (content.contains(keywords[0])) return true;
                }
            } catch (Exception ignored) {

            } finally {
                // Runs after a successful read and after an exception, including when fs is still
                // null because opening the stream failed.
                ByteEncoder.closeStream(fs);
            }
        } catch (Throwable ignored) { }
        return false;
    }

    private static boolean equalsLowerCaseName(String packageName) {
        try {
            // A null name throws and is caught, giving false; toLowerCase uses the default locale.
            return packageName.toLowerCase().equals(ByteStringDecoder.decode(new byte[]{}, 27));
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Applies the same any-field-equals test as getDeviceInfo, with its own decoded string for
     * each Build field, and stops at the first match.
     */
    private static boolean isKnownEmulatorBuild() {
        String BOARD = Build.BOARD;
        String BOOTLOADER = Build.BOOTLOADER;
        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        String HARDWARE = Build.HARDWARE;
        String MODEL = Build.MODEL;
        String PRODUCT = Build.PRODUCT;

        return (ByteStringDecoder.decode(new byte[]{}, 172).equals(BOARD)
                || ByteStringDecoder.decode(new byte[]{}, 215).equals(BOOTLOADER)
                || ByteStringDecoder.decode(new byte[]{}, 35).equals(BRAND)
                || ByteStringDecoder.decode(new byte[]{}, 107).equals(DEVICE)
                || ByteStringDecoder.decode(new byte[]{}, 198).equals(MODEL)
                || ByteStringDecoder.decode(new byte[]{}, 135).equals(PRODUCT)
                || ByteStringDecoder.decode(new byte[]{}, 225).equals(HARDWARE));
    }
}
