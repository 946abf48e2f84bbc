/*
 * Forwards an object's text to Logger2.debug under a fixed decoded tag, but only while the static
 * enabled flag is set; a null object is logged as a fixed decoded string.
 */
package com.vivo.mobilead.device;

import app.codec.ByteXorDecoder;
import app.log3.Logger2;

public final class DebugLogger {
    private static boolean enabled;

    public static void log(Object obj) {
        if (!enabled) {
            return;
        }
        String s = obj == null ? ByteXorDecoder.decode(new byte[]{}, 11) : obj.toString();
        Logger2.debug(ByteXorDecoder.decode(new byte[]{}, 178), s);
    }
}
