package base;

/**
 * The base class of the channel SDK manager (com.ads.sdk.core.SdkManager); the manager's own
 * methods carry all its work.
 */
public class BaseSdk {
}
