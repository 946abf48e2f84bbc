/*
 * Holds one account's nickname, open ID and token as public fields, with natively implemented
 * setters and toString.
 */
package accountlogin;

import android.support.util._5IWMJ7;

public class AccountInfo {
    public String nickname;
    public String openId;
    public String token;

    static {
        _5IWMJ7.classesInit0(12);
    }

    @Override
    public native String toString();

    public native void OOOooOO(String nickname);

    public native void OO0Oo0(String str);

    public native void o0ooO0O(String str);
}
