/*
 * Checks, as a HostnameVerifier, that a TLS peer's first certificate names the host being
 * connected to. verify takes that certificate, and verifyCertificate routes on the host's form.
 * Hosts matching ipAddressPattern are compared with IP-address subject alternative names; all
 * others go through matchDnsPattern against DNS-name entries. Only subject alternative names are
 * consulted, so a certificate without them never matches. strictWildcards is fixed at construction
 * and narrows which wildcard patterns are accepted.
 */
package com.vivo.unionsdk.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class CertHostnameVerifier implements HostnameVerifier {
    private static final Pattern ipAddressPattern = Pattern.compile(ByteStringDecoder.decode(new byte[] { }, 237));
    /**
     * Set once in the constructor and read only in the wildcard branch of matchDnsPattern.
     */
    private final boolean strictWildcards;

    public CertHostnameVerifier(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }

    public static boolean isIpAddress(String host) {
        return ipAddressPattern.matcher(host).matches();
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // Type 7 is the iPAddress GeneralName. Entries are compared to the host text ignoring
        // case, with no address parsing.
        List<String> ipSubjectAlts = getSubjectAltNames(certificate, 7);

        for (int i = 0, size = ipSubjectAlts.size(); i < size; ++i) {
            if (ipAddress.equalsIgnoreCase(ipSubjectAlts.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        return isIpAddress(host) ? this.verifyIpAddress(host, certificate) : this.verifyDnsName(host, certificate);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // getPeerCertificates lists the peer's own certificate first, so only that certificate
            // is checked. SSLPeerUnverifiedException is an SSLException, so it also yields false.
            Certificate[] certificates = session.getPeerCertificates();
            return this.verifyCertificate(host, (X509Certificate)certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String hp, X509Certificate certificate) {
        // Hosts with space, control or non-ASCII characters are rejected before any matching.
        // Lowercasing with Locale.US keeps the case mapping independent of the device locale.
        if (!isValidHostName(hp)) {
            return false;
        }
        hp = hp.toLowerCase(Locale.US);
        // Type 2 is the dNSName GeneralName, and the first matching pattern ends the search.
        List dnsSubjectAlts = getSubjectAltNames(certificate, 2);

        for (int i = 0, size = dnsSubjectAlts.size(); i < size; ++i) {
            if (this.matchDnsPattern(hp, (String)dnsSubjectAlts.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each entry is a list with the Integer type first and the value second. Entries that are
     * short, of another type or hold a null value are skipped. A missing extension or a parse
     * failure gives an empty list, so the callers return false.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList result = new ArrayList();

        try {
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            for (Object o : subjectAltNames) {
                List entry = (List) o;
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType != null && altNameType == type) {
                        String hostname = (String) entry.get(1);
                        if (hostname != null) {
                            result.add(hostname);
                        }
                    }
                }
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
        return result;
    }

    // A wildcard pattern matches only within the leftmost label of the host.
    private boolean matchDnsPattern(String host, String pattern) {
        // Host and pattern must both be non-null, non-empty and pass fixed start and end checks;
        // anything else is no match.
        if (host != null && host.length() != 0 && !host.startsWith(ByteXorDecoder.decode(new byte[] {65}, 111)) && !host.endsWith(ByteXorDecoder.decode(new byte[] {-99, -77}, 179))) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(ByteXorDecoder.decode(new byte[] {-14}, 220)) && !pattern.endsWith(ByteStringDecoder.decode(new byte[] { }, 65))) {
                // A '.' is appended to host here, and to pattern below, whenever its endsWith
                // check fails, so both are compared in the same form.
                if (!host.endsWith(ByteXorDecoder.decode(new byte[]{52}, 26))) {
                    host = host + '.';
                }

                if (!pattern.endsWith(ByteXorDecoder.decode(new byte[]{-94},140))) {
                    pattern = pattern + '.';
                }

                if (!isValidHostName(pattern)) {
                    return false;
                } else {
                    pattern = pattern.toLowerCase(Locale.US);
                    // A pattern that fails the contains check is matched against the host by exact
                    // equality.
                    if (!pattern.contains(ByteStringDecoder.decode(new byte[] { }, 35))) {
                        return host.equals(pattern);
                    } else if (pattern.startsWith(ByteXorDecoder.decode(new byte[] { }, 67)) && pattern.indexOf(42, 1) == -1) {
                        // A host shorter than the pattern cannot match, and one fixed pattern is
                        // refused outright.
                        if (host.length() < pattern.length()) {
                            return false;
                        } else if (ByteXorDecoder.decode(new byte[] {0, 46}, 42).equals(pattern)) {
                            return false;
                        } else if (this.strictWildcards && pattern.substring(2, pattern.length() - 1).indexOf(46) < 0) {
                            return false;
                        } else {
                            // The first char of the pattern is dropped, and the host must end with
                            // the rest. Example: a host of length 16 and a suffix of length 12
                            // give start index 4, and the match holds only if the host has no char
                            // 46 in indexes 0 to 3.
                            String suffixPattern = pattern.substring(1);
                            if (!host.endsWith(suffixPattern)) {
                                return false;
                            } else {
                                int suffixStartIndexInHost = host.length() - suffixPattern.length();
                                return suffixStartIndexInHost <= 0 || host.lastIndexOf(46, suffixStartIndexInHost - 1) == -1;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Accepts only chars from 33 to 126, so null, space, control characters, DEL and non-ASCII
     * text fail. An empty string passes this check.
     */
    public static boolean isValidHostName(String str) {
        if (str == null) {
            return false;
        } else {
            char[] chars = str.toCharArray();

            for (char c : chars) {
                if (c <= 32 || c >= 127) {
                    return false;
                }
            }

            return true;
        }
    }
}
