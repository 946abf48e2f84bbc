package text;

import app.ad.AdContext;

/**
 * Texts that the countdown takes from the ad.
 */
public final class AdTextUtil {

    private AdTextUtil() {
    }

    public static String getSuffix(AdContext adContext) {
        return adContext.getCountdownSuffix();
    }
}
