/*
 * Identifies one client configuration by its api object, its options and a name string, for use as
 * a lookup key. The hash is computed once in the constructor from all three fields, and equals
 * compares the same three, so equal keys share a hash. All fields are final, so the cached hash
 * stays consistent unless the referenced objects change their own equality.
 */
package api.manager;

public final class ApiKey<O extends com.google.android.gms.common.api.o0ooO0O_2.ApiOptions>
{
    public final com.google.android.gms.common.api.o0ooO0O_2 api;
    public final String apiName;
    public final com.google.android.gms.common.api.o0ooO0O_2.ApiOptions options;
    public final int hash;
    public static <O extends com.google.android.gms.common.api.o0ooO0O_2.ApiOptions> ApiKey<O> create(com.google.android.gms.common.api.o0ooO0O_2<O> api, O options, String s)
    {
        return new ApiKey<>(api, options, s);
    }

    /**
     * Returns the name reported by the api object, not the apiName string passed to the
     * constructor.
     */
    public final String getApiName()
    {
        return api.getName();
    }

    public ApiKey(com.google.android.gms.common.api.o0ooO0O_2 api, com.google.android.gms.common.api.o0ooO0O_2.ApiOptions options, String s)
    {
        this.api = api;
        this.options = options;
        apiName = s;
        // Cached because every input is final; hashCode returns it without recomputing.
        hash = com.google.android.gms.common.internal.Objects.hashCode(new Object[] {
            api, options, s
        });
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (!(obj instanceof ApiKey))
            return false;
        ApiKey other = (ApiKey)obj;
        return com.google.android.gms.common.internal.Objects.equal(api, other.api) && com.google.android.gms.common.internal.Objects.equal(options, other.options) && 
                com.google.android.gms.common.internal.Objects.equal(apiName, other.apiName);
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }
}
