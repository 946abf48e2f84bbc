/*
 * Holds four fixed values together: a method invocation, a feature version, a timeout in
 * milliseconds and an error code.
 */
package api.manager;

public final class FeatureRequest {
    public final com.google.android.gms.common.internal.MethodInvocation feature;
    public final int featureVersion;
    public final long timeoutMillis;
    public final int errorCode;

    public FeatureRequest(com.google.android.gms.common.internal.MethodInvocation feature, int featureVersion, long timeoutMillis, int errorCode) {
        this.feature = feature;
        this.featureVersion = featureVersion;
        this.timeoutMillis = timeoutMillis;
        this.errorCode = errorCode;
    }
}
