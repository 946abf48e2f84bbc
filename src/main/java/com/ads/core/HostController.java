package com.ads.core;

/**
 * The host game's pages and online config, reached through the game SDK's native bridge.
 */
public class HostController {
    private static final HostController INSTANCE = new HostController();

    public static HostController getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        GameSdkNative.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        GameSdkNative.openPrivacyPolicy();
    }

    public void openMoreGame() {
        GameSdkNative.openMoreGame();
    }

    public String getConfigVigameValue(String key) {
        return GameSdkNative.getConfigVigameValue(key);
    }
}
