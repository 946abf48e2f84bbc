package api.manager;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Wraps an API instance and passes the superclass the message used for methods that
 * connectionless clients do not support.
 */

public final class UnsupportedMethodException extends UnsupportedConnectionlessException {

    @NotOnlyInitialized
    public final com.google.android.gms.common.api.O0OO0oo_2 client;

    public UnsupportedMethodException(com.google.android.gms.common.api.O0OO0oo_2 client) {
        // The message is fixed and does not depend on the wrapped client, which is only stored.
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }
}
