/*
 * Empty abstract type whose only content is its two type parameters.
 */
package api.manager;

public abstract class ClientKey<A extends com.google.android.gms.common.api.o0ooO0O_2.AnyClient, L>
{

    public ClientKey()
    {
        super();
    }
}
