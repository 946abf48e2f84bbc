/*
 * Holds view id constants as static final ints. Every value starts with 0x7f09, and each name
 * carries the value's low four hex digits, so the name shows the value. No two constants share a
 * value, so a lookup by id can tell them apart.
 */
package app.resources;

public final class ViewIds {

    /**
     * Constants are declared unsorted; since each is read by name, their order has no effect.
     */
    public static final int id_0246 = 0x7f090246;
    public static final int id_0323 = 0x7f090323;
    public static final int id_0113 = 0x7f090113;
    public static final int id_0322 = 0x7f090322;
    public static final int id_0321 = 0x7f090321;
    public static final int id_02fe = 0x7f0902fe;
    public static final int id_0309 = 0x7f090309;
    public static final int id_030c = 0x7f09030c;
    public static final int id_0115 = 0x7f090115;
    public static final int id_0105 = 0x7f090105;
    public static final int id_0261 = 0x7f090261;
    public static final int id_0119 = 0x7f090119;
    public static final int id_0104 = 0x7f090104;
    public static final int id_0320 = 0x7f090320;
    public static final int id_0101 = 0x7f090101;
    public static final int id_0302 = 0x7f090302;
    public static final int id_0245 = 0x7f090245;
    public static final int id_0117 = 0x7f090117;
    public static final int id_02fa = 0x7f0902fa;
    public static final int id_0194 = 0x7f090194;
    public static final int id_0108 = 0x7f090108;
    public static final int id_0118 = 0x7f090118;
    public static final int id_01c4 = 0x7f0901c4;
    public static final int id_02bc = 0x7f0902bc;
    public static final int id_02cb = 0x7f0902cb;
}
