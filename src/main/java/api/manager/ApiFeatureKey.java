package api.manager;

import app.availability.Feature;

public final class ApiFeatureKey
{
    public final Feature feature;
    public final ApiKey apiKey;

    /**
     * The third argument is not stored. Only apiKey and feature take part in equality and hashing.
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
            return com.google.android.gms.common.internal.oo0O0O_2.o0ooO0O(apiKey, other.apiKey)
                    && com.google.android.gms.common.internal.oo0O0O_2.o0ooO0O(feature, other.feature);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Built from the same two fields equals compares, so equal keys hash equally.
        return com.google.android.gms.common.internal.oo0O0O_2.OOOooOO(new Object[] {
            apiKey, feature
        });
    }

    @Override
    public final String toString()
    {
        return com.google.android.gms.common.internal.oo0O0O_2.OO0Oo0(this).o0ooO0O("key", apiKey).o0ooO0O("feature", feature).toString();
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
