/*
 * Runnable that keeps the AccountSdk it was built with and acts on it natively when run.
 */
package accountlogin;

import android.support.util._5IWMJ7;

public class AccountSdkRunnable implements Runnable {

    public final AccountSdk accountSdk;

    static {
        _5IWMJ7.classesInit0(699);
    }

    public AccountSdkRunnable(AccountSdk asdk) {
        this.accountSdk = asdk;
    }

    @Override
    public native void run();
}
