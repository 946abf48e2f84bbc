/*
 * Hears a login with name, open id and token, a cancelled login, or a logout with a reason code.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int reason);
}
