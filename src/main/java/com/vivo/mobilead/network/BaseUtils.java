/*
 * Holds two volatile flags that a request's encryption step sets and reads: whether its parameters
 * need encrypting and whether encryption succeeded. Both start false, and volatile makes a write
 * seen by other threads.
 */
package com.vivo.mobilead.network;

public class BaseUtils {
    private volatile boolean needEncrypt = false;
    private volatile boolean encryptSucceeded = false;

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    // A request whose parameters must be encrypted before it is sent.
    public boolean isRestricted() {
        return needEncrypt;
    }

    public void setEncryptSucceeded(boolean encryptSucceeded) {
        this.encryptSucceeded = encryptSucceeded;
    }

    public boolean isAllowed() {
        return encryptSucceeded;
    }

    /**
     * The charset is fixed at UTF-8.
     */
    public String getCharset() {
        return "UTF-8";
    }
}
