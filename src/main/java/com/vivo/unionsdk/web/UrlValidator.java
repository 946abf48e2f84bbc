/*
 * Checks whether a URL's host matches an allow list. Listed characters are first swapped for
 * mapped strings so that java.net.URI can parse the URL. The parsed host gets a fixed prefix and
 * is then suffix-matched against each list entry, and an entry lacking a prefix gets one added.
 * isTrustedUrl supplies a fixed two-entry list, requires one of two URL prefixes, and turns any
 * exception into false.
 */
package com.vivo.unionsdk.web;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class UrlValidator {
    // Characters that are replaced before the URL is parsed
    private static final HashMap<Character, String> charReplacements = new HashMap<>();

    static {
        charReplacements.put('|', ByteXorDecoder.decode(new byte[]{}, 8));
        charReplacements.put('>', ByteXorDecoder.decode(new byte[]{}, 18));
        charReplacements.put('<', ByteStringDecoder.decode(new byte[]{}, 8));
        charReplacements.put('%', ByteStringDecoder.decode(new byte[]{}, 37));
        charReplacements.put('{', ByteXorDecoder.decode(new byte[]{}, 145));
        charReplacements.put('}', ByteXorDecoder.decode(new byte[]{}, 118));
        charReplacements.put('^', ByteStringDecoder.decode(new byte[]{}, 234));
        charReplacements.put('`', ByteXorDecoder.decode(new byte[]{}, 175));
        charReplacements.put(' ', ByteStringDecoder.decode(new byte[]{}, 202));
        charReplacements.put('\"', ByteXorDecoder.decode(new byte[]{}, 190));
    }

    /**
     * A null url throws NullPointerException at startsWith. A URL that java.net.URI cannot parse
     * throws URISyntaxException to the caller.
     */
    public static boolean matchesHostList(String url, ArrayList<String> hosts) throws URISyntaxException {
        if (!url.startsWith(ByteStringDecoder.decode(new byte[]{}, 11))) {
            return false;
        }
        String switchUrl = replaceMappedChars(url);
        String host = new URI(switchUrl).getHost();
        // getHost returns null when the URL has no authority, and isEmpty covers that case as well
        // as an empty host.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String switchedHost = ByteStringDecoder.decode(new byte[]{}, 23) + host;
        Iterator<String> it = hosts.iterator();
        while (it.hasNext()) {
            String hostEntry = it.next();
            if (!hostEntry.startsWith(ByteXorDecoder.decode(new byte[]{}, 92))) {
                hostEntry = ByteXorDecoder.decode(new byte[]{}, 165) + hostEntry;
            }
            // The match is by suffix, so an entry also accepts any longer host that ends with it.
            // Entries shorter than two characters after prefixing never match.
            if (switchedHost.endsWith(hostEntry) && hostEntry.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    private static String replaceMappedChars(String originalText) {
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < originalText.length(); index++) {
            char currentChar = originalText.charAt(index);
            // Characters outside the map are copied unchanged, so other illegal characters still
            // make the URI constructor throw.
            if (charReplacements.containsKey(Character.valueOf(currentChar))) {
                result.append(charReplacements.get(Character.valueOf(currentChar)));
            } else {
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The URL must begin with one of two prefixes. matchesHostList then applies its own prefix
        // check as well.
        if (!url.startsWith(ByteStringDecoder.decode(new byte[]{}, 110))) {
            if (!url.startsWith(ByteXorDecoder.decode(new byte[]{}, 234))) {
                return false;
            }
        }
        ArrayList<String> allowedHosts = new ArrayList<>();
        allowedHosts.add(ByteStringDecoder.decode(new byte[]{}, 173));
        allowedHosts.add(ByteStringDecoder.decode(new byte[]{}, 118));
        try {
            // Exceptions are logged and reported as false, so callers never receive
            // URISyntaxException.
            return matchesHostList(url, allowedHosts);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 6), ByteXorDecoder.decode(new byte[]{}, 135), e);
            return false;
        }
    }
}
