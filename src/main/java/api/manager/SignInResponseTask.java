package api.manager;

import app.signin.internal.SignInResponse;

/**
 * Hands a sign-in response to its SignInClientImpl on the handler's thread.
 */
public final class SignInResponseTask implements Runnable {
    public final SignInClientImpl signInClient;
    public final SignInResponse response;

    public SignInResponseTask(SignInClientImpl signInClient, SignInResponse response) {
        this.signInClient = signInClient;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInClientImpl.handleSignInResponse(signInClient, response);
    }
}
