package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import app.availability.ConnectionResult;
import app.availability.Feature;
import app.signin.internal.BaseSignInCallbacks;
import app.signin.internal.SignInResponse;
import com.google.android.gms.common.internal.OO0Oo0_2;
import com.google.android.gms.common.internal.oo0o0O0_2;

/**
 * Stand-in for the sign-in library's client and the Google sign-in service behind it: it binds the
 * sign-in service like any client; the stand-in holds no account, so every sign-in answers
 * SIGN_IN_REQUIRED (4).
 */
public class SignInClient extends OO0Oo0_2<IInterface> {
    public SignInClient(Context context, Looper looper, oo0o0O0_2 clientSettings,
            ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener) {
        super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public IInterface createServiceInterface(IBinder binder) {
        return () -> binder;
    }

    @Override
    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    public void signIn(BaseSignInCallbacks callbacks) {
        callbacks.onSignInComplete(new SignInResponse(new ConnectionResult(4), null));
    }
}
