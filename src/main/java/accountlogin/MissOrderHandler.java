/*
 * Missed-order event handler bound to one AccountSdk; process receives a raw List and handles it
 * natively.
 */
package accountlogin;

import android.support.util._5IWMJ7;

import com.vivo.unionsdk.open.MissOrderEventHandler;

import java.util.List;

public class MissOrderHandler implements MissOrderEventHandler {
    public final AccountSdk accountSdk;

    static {
        _5IWMJ7.classesInit0(721);
    }

    public MissOrderHandler(AccountSdk asdk) {
        this.accountSdk = asdk;
    }

    @Override
    public native void process(List list);
}
