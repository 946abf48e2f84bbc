/*
 * Implements AdMeasurer by mapping an AdSession to an int through the native o0ooO0O. The
 * AdPagerView given at construction is available to it as page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

public class SortComparator implements AdMeasurer {

    public final AdPagerView page;

    static {
        _5IWMJ7.classesInit0(49);
    }

    public SortComparator(AdPagerView adPagerView) {
        this.page = adPagerView;
    }


    @Override
    public native int o0ooO0O(AdSession data);

}
