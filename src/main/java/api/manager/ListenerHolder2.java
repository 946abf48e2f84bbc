/*
 * Declares an empty abstract type that is generic over a client type and a listener type.
 */
package api.manager;

public abstract class ListenerHolder2<A extends com.google.android.gms.common.api.o0ooO0O_2.AnyClient, L> {}
