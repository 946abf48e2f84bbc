/*
 * Builds a ListenerHolder after rejecting a null listener, looper or tag with the given messages.
 * The constructor takes the looper first, then the listener, then the tag.
 */
package api.manager;

import android.os.Looper;

public class ListenerHolderFactory
{

    public static <L> ListenerHolder<L> createListenerHolder(L obj, Looper looper, String tag)
    {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(obj, "Listener must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, "Looper must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(tag, "Listener type must not be null");
        return new ListenerHolder<>(looper, obj, tag);
    }
}
