/*
 * Stand-in for the SDK maker's channel reader library: tells how the APK is signed (mode 2 when it
 * carries an APK signing block, else 1), and reads the channel by that mode.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    public static int getMode(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            int window = (int) Math.min(length, 1 << 20);
            byte[] tail = new byte[window];
            file.seek(length - window);
            file.readFully(tail);
            for (int i = 0; i + SIGNING_BLOCK_MAGIC.length <= tail.length; i++) {
                int j = 0;
                while (j < SIGNING_BLOCK_MAGIC.length && tail[i + j] == SIGNING_BLOCK_MAGIC[j]) {
                    j++;
                }
                if (j == SIGNING_BLOCK_MAGIC.length) {
                    return 2;
                }
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        int mode = getMode(apk, packageName);
        return mode == 2 ? V2ChannelReader.readChannl(apk, packageName) : V1ChannelReader.readChannel(apk, packageName);
    }
}
