/*
 * Receives an integer state code through its single method, onStateChanged.
 */
package com.vivo.unionsdk.account.state;

public interface ActivityStateListener {
    void onStateChanged(int state);
}
