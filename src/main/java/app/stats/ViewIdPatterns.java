package app.stats;

import app.ad.AdContext;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import yaq.gdtadv;

/**
 * viewid匹配类
 */
public class ViewIdPatterns {

    public interface ResultCallback {

    }

    /**
     * Matches only URLs that begin with one fixed host and path, capturing the viewid value in
     * group 1.
     */
    @Deprecated
    public static final Pattern legacyViewIdPattern = Pattern.compile("^http\\://v\\.gdt\\.qq\\.com/gdt_stats\\.fcg\\?viewid=([^&]*).*");
    /**
     * Group 1 captures the viewid value up to the next "&" or the end. For "a?x=1&viewid=abc&y=2"
     * it gives "abc". An empty value yields an empty group.
     */
    public static final Pattern viewIdPattern = Pattern.compile(".*[?&]viewid=([^&]*).*");
    /**
     * Plain HashSet with no synchronization of its own.
     */
    public static final Set<String> reportedViewIds = new HashSet<>();

    public static void reportWithIds(int f, int f2, int f3, int f4, int f5, int f6, AdContext adContext, ResultCallback callback) {
        gdtadv.getVresult(546, 1, f, f2, f3, f4, f5, f6, adContext, callback);
    }

    public static void reportWithCallback(String str, AdContext adContext, String str2, int callback, ResultCallback resultCallback) {
        gdtadv.getVresult(549, 1, str, adContext, str2, callback, resultCallback);
    }
}
