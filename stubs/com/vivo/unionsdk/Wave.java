/*
 * Stand-in for the SDK's request-signing library ("Wave"), whose signing is native code with a key
 * the project does not hold. init loads nothing; waveStringNet, a native body, is not linked.
 */
package com.vivo.unionsdk;

public class Wave {
    public static void init() {
    }

    public static String waveStringNet(String data) {
        throw new UnsatisfiedLinkError("Wave.waveStringNet");
    }
}
