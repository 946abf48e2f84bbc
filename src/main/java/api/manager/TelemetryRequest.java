/*
 * Immutable bundle of a BaseApiCall, an API version number and O0OO0oo_2 connection options, all
 * set in the constructor.
 */
package api.manager;

import com.google.android.gms.common.api.O0OO0oo_2;

public final class TelemetryRequest {
    public final BaseApiCall owner;
    public final O0OO0oo_2 connectionOptions;
    public final int apiVersion;

    public TelemetryRequest(BaseApiCall baseApiCall, int apiVersion, O0OO0oo_2 connectionOptions) {
        this.owner = baseApiCall;
        this.apiVersion = apiVersion;
        this.connectionOptions = connectionOptions;
    }
}
