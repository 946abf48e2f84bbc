/*
 * Checked exception carrying a message plus an integer error code.
 */
package com.vivo.secboxsdk;

public class SecBoxCipherException extends Exception {
    public final int errorCode;

    public SecBoxCipherException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
