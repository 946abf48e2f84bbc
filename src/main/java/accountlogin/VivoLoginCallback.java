/*
 * Receives login, login-cancel and logout events through VivoAccountCallback and handles them
 * natively, using the AccountSdk and EventCallback it was given.
 */
package accountlogin;

import app.listener.EventCallback;

import android.support.util._5IWMJ7;

import com.vivo.unionsdk.open.VivoAccountCallback;

public class VivoLoginCallback implements VivoAccountCallback {
    public final AccountSdk accountSdk;
    public final EventCallback callback;

    static {
        _5IWMJ7.classesInit0(183);
    }

    /**
     * Both references are final, so one instance serves the same SDK and the same callback for its
     * whole life.
     */
    public VivoLoginCallback(AccountSdk asdk, EventCallback callback) {
        this.accountSdk = asdk;
        this.callback = callback;
    }

    @Override
    public native void onVivoAccountLogin(String openId, String nickname, String str3);

    @Override
    public native void onVivoAccountLoginCancel();

    @Override
    public native void onVivoAccountLogout(int logoutCode);
}
