/*
 * Singleton giving an ad type's request parameter as its decimal text, for example 5 gives "5".
 */
package com.vivo.mobilead.util;

public class AdTypeUtils {
    private static final AdTypeUtils INSTANCE = new AdTypeUtils();

    public static AdTypeUtils getInstance() {
        return INSTANCE;
    }

    public String getAdTypeParam(int adType) {
        return String.valueOf(adType);
    }
}
