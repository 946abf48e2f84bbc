/*
 * Wraps a listener with an executor running on the given looper's handler and a key built from the
 * listener and a type string. The key compares the listener by reference rather than equals, so
 * two keys built from the same listener object and type string are equal.
 */
package api.manager;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;

public final class ListenerHolder<L> {
    public final Executor executor;
    public volatile ListenerKey<L> key;
    public volatile Object listener;

    public static final class ListenerKey<L> {
        public final Object listener;
        public final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) obj;
            if (this.listener != listenerKey.listener || !this.listenerType.equals(listenerKey.listenerType)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The identity hash matches the reference comparison in equals.
            return (System.identityHashCode(this.listener) * 31) + this.listenerType.hashCode();
        }
    }

    public ListenerHolder(Looper looper, L l, String str) {
        this.executor = new HandlerExecutor(looper);
        // A null listener or an empty type string fails a precondition check during construction.
        this.listener = Preconditions.checkNotNull(l, "Listener must not be null");
        this.key = new ListenerKey(l, Preconditions.checkNotEmpty(str));
    }
}
