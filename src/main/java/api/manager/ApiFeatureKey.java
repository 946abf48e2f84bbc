/*
 * Pairs an ApiKey with a Feature into a value object that can serve as a map or set key. equals
 * and hashCode use exactly those two fields, compared with null-tolerant helpers, so two instances
 * built from equal keys and features are interchangeable. The static getters read the fields for
 * other classes in the package.
 */
package api.manager;

import app.availability.Feature;

public final class ApiFeatureKey
{
    public final Feature feature;
    public final ApiKey apiKey;

    /**
     * The third argument is not stored, so only apiKey and feature take part in identity.
     */
    public ApiFeatureKey(ApiKey apiKey, Feature feature, EmptyMarker apiFeatureTag)
    {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj != null && (obj instanceof ApiFeatureKey))
        {
            ApiFeatureKey other = (ApiFeatureKey)obj;
            return com.google.android.gms.common.internal.Objects.equal(apiKey, other.apiKey)
                    && com.google.android.gms.common.internal.Objects.equal(feature, other.feature);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same two fields that equals compares, which keeps equal instances at equal
        // hashes.
        return com.google.android.gms.common.internal.Objects.hashCode(new Object[] {
            apiKey, feature
        });
    }

    @Override
    public final String toString()
    {
        return com.google.android.gms.common.internal.Objects.toStringHelper(this).add("key", apiKey).add("feature", feature).toString();
    }

    public static ApiKey getApiKey(ApiFeatureKey apikey)
    {
        return apikey.apiKey;
    }

    public static Feature getFeature(ApiFeatureKey feature)
    {
        return feature.feature;
    }

}
