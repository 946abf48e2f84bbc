/*
 * Maps an ad policy type to an integer error code: types outside the four listed cases return 50
 * at once, while the listed cases make one decoder call each and then read the shared settings.
 */
package app.util2;

import app.ads.AdPolicy;
import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;

public class AdTypeErrors {
    public static int toErrorCode(AdPolicy type, String args) {
        switch (type) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                ByteStringDecoder.decode(new byte[]{}, 209);
                break;
            case UNIFIED_BANNER:
                ByteXorDecoder.decode(new byte[]{}, 21);
                break;
            case UNIFIED_INTERSTITIAL:
                ByteXorDecoder.decode(new byte[]{}, 200);
                break;
            default:
                return 50;
        }
        AppContextHolder.getInstance().getSettings();
        throw null;
    }
}
