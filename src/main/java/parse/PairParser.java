package parse;

import android.util.Pair;

import app.ad.AdContext;

/**
 * Reads the countdown's label and its number of seconds from an ad.
 */
public final class PairParser {

    private PairParser() {
    }

    public static Pair<String, Integer> parse(AdContext adContext) {
        return new Pair<>(adContext.getCountdownLabel(), adContext.getCountdownSeconds());
    }
}
