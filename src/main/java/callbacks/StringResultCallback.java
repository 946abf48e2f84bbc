/*
 * Defines a single-method callback that receives one string.
 */
package callbacks;

public interface StringResultCallback {
    void onResult(String ticket);
}
