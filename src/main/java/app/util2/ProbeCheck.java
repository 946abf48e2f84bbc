/*
 * runProbe reads the holder's settings and decodes a string; the pkg argument is never read.
 */
package app.util2;

import app.codec.ByteStringDecoder;
import app.context.AppContextHolder;

public class ProbeCheck {
    public static boolean runProbe(String pkg) {
        AppContextHolder.getInstance().getSettings();
        ByteStringDecoder.decode(new byte[]{}, 121);
        throw null;
    }
}
