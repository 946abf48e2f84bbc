package app.listener;

/**
 * Hears the result of an account login (accountlogin.AccountSdk, VivoLoginCallback).
 */
public interface EventCallback {
}
