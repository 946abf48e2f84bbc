/*
 * Tracks floating-icon ads with one current ad object, a SparseArray of ads keyed by integer, the
 * last AdSession and two flags. Loading, opening, closing, clearing timed-out ads and teardown are
 * all native. Listener classes such as FloatIconAdListener reach the private array and flags only
 * through the static access$ methods.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.util.SparseArray;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

/**
 * Float icon ad lifecycle manager.
 * Handles loading, caching, and showing floating icon overlay ads.
 */
public class FloatIconAdManager {
    private static final String TAG = null;

    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * Ads keyed by an integer id; it starts empty and is returned as-is by access$000, so callers
     * share this same array.
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();
    private AdSession tADParam;
    /**
     * Starts true and can be changed from outside only through access$202.
     */
    private boolean canLoadIconAD = true;
    /**
     * Starts false by Java default; it is read through access$100 and written through access$102.
     */
    private boolean openADed;

    static {
        _5IWMJ7.classes3Init0(32);
    }

    public static SparseArray access$000(FloatIconAdManager manager) {
        return manager.iconAdArray;
    }

    public static boolean access$100(FloatIconAdManager manager) {
        return manager.openADed;
    }

    /**
     * Writes openADed and returns the value just written, so a caller can set and test it in one
     * expression.
     */
    public static boolean access$102(FloatIconAdManager manager, boolean openADed) {
        manager.openADed = openADed;
        return openADed;
    }

    /**
     * Writes canLoadIconAD and returns the value just written.
     */
    public static boolean access$202(FloatIconAdManager manager, boolean canLoadIconAD) {
        manager.canLoadIconAD = canLoadIconAD;
        return canLoadIconAD;
    }

    public native void loadIconAD(AdSession adParams);

    public native void openIconAd(AdSession adParams, AdContainer adCallback);

    public native void closeIconAd(AdSession adParams);

    public native void clearTimeOutAd(AdSession adParams);

    public native void onDestroy();
}
