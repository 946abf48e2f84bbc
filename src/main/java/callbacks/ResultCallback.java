/*
 * Defines a single-method callback that receives an SdkResult.
 */
package callbacks;

public interface ResultCallback {
    void onResult(SdkResult sdkResult);
}
