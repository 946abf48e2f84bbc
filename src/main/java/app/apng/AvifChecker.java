/*
 * Reads a file as PNG chunks and returns true only if an acTL chunk comes before any IDAT or IEND;
 * a wrong signature, a read error or a truncated file gives false.
 */
package app.apng;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Tells an animated PNG: a PNG whose acTL chunk comes before its first IDAT chunk.
 */
public class AvifChecker {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;

    public static boolean check(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readLong() != PNG_SIGNATURE) {
                return false;
            }
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                if (type == 0x6163544C) { // acTL
                    return true;
                }
                if (type == 0x49444154 || type == 0x49454E44) { // IDAT, IEND
                    return false;
                }
                // A chunk is length, type, data and a 4-byte CRC, so skipping length plus 4 lands
                // on the next chunk's length.
                in.skipBytes(length + 4);
            }
        } catch (IOException e) {
            return false;
        }
    }
}
