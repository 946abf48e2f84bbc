package api.manager;

import app.availability.Feature;

/**
 * Base class for a unit of work that requires features from the client it runs on.
 */

public abstract class FeatureApiCall extends BaseApiCall {
    public FeatureApiCall(int featureId) {
        super(featureId);
    }

    /**
     * Both checks take the client tracker, so the answer can differ from one client to another.
     */
    public abstract boolean isFeatureSupported(ClientConnectionTracker clientConnectionStatus);
    public abstract Feature[] getRequiredFeatures(ClientConnectionTracker clientConnectionStatus);
}
