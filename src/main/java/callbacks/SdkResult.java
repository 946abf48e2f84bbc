/*
 * Carries no fields or methods and serves only as a result type.
 */
package callbacks;

public class SdkResult {
}
