/*
 * Returns the boolean result of gdtadv.getZresult for the given SDK name.
 */
package app.check;

import yaq.gdtadv;

public class SdkCheck {
    public static boolean check(String sdkName) {
        return gdtadv.getZresult(261, 1, sdkName);
    }
}
