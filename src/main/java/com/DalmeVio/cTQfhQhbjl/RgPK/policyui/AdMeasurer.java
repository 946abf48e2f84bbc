package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

/**
 * Measures an ad session for PolicyCard's list (SortComparator).
 */
public interface AdMeasurer {
    int o0ooO0O(AdSession data);
}
