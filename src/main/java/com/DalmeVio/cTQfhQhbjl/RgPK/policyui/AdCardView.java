package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

/**
 * A native-ad page whose listeners are in this package.
 */
public class AdCardView {
}
