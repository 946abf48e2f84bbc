package listener;

/**
 * A listener of the account SDK (accountlogin.AccountSdk.oo0o0O0).
 */
public interface SdkListener {
}
