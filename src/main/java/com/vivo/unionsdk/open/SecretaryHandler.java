/*
 * Hears whether the secretary is enabled, with a status, and when its message count changes.
 */
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int status);

    void onMessageCountChanged(int count);
}
