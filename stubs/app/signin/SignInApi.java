package app.signin;

import android.content.Context;
import android.os.Looper;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import com.google.android.gms.common.api.o0ooO0O_2;
import com.google.android.gms.common.internal.oo0o0O0_2;

/**
 * Stand-in for the sign-in library's API entry: its client builder builds the stand-in SignInClient.
 */
public final class SignInApi {
    public static final o0ooO0O_2.AbstractClientBuilder CLIENT_BUILDER = new o0ooO0O_2.AbstractClientBuilder() {
        @Override
        public o0ooO0O_2.Client buildClient(Context context, Looper looper, oo0o0O0_2 clientSettings,
                Object apiOptions, ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener) {
            return new SignInClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    };
}
