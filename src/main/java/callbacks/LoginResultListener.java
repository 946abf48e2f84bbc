/*
 * Defines the callbacks that report a login outcome.
 */
package callbacks;

/**
 * Success brings open ID, code, nickname and token; failure brings code, data and message.
 */
public interface LoginResultListener {
    void onLoginSuccess(String openId, int code, String nickname, String token);

    void onLoginFailure(int code, String data, String msg);
}
