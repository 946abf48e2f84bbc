/*
 * Stand-in for the anti-fraud module's native security library (its cipher for stored ids), which
 * the project does not hold. It deciphers nothing: it gives back the stored text as it is.
 */
package com.vivo.mobilead.antifraud.dfp;

public class SMSDK {
    public static String xx6(String data, String key) {
        return data;
    }
}
