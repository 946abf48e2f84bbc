package app.signin.internal;

/**
 * Stand-in for the sign-in library's callbacks: told the sign-in service's response.
 */
public abstract class BaseSignInCallbacks {
    public abstract void onSignInComplete(SignInResponse response);
}
