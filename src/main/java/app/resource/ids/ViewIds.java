/*
 * Holds ten view resource ids named only by order. Being static final primitives, they are inlined
 * into callers, so changing one requires recompiling every class that uses it.
 */
package app.resource.ids;

public final class ViewIds {
    public static final int firstViewId = 0x7f0902fe;
    public static final int secondViewId = 0x7f090302;
    public static final int thirdViewId = 0x7f0902f4;
    public static final int fourthViewId = 0x7f09030c;
    public static final int fifthViewId = 0x7f0901c8;
    public static final int sixthViewId = 0x7f090194;
    public static final int seventhViewId = 0x7f090304;
    public static final int eighthViewId = 0x7f09030e;
    public static final int ninthViewId = 0x7f0902fd;
    public static final int tenthViewId = 0x7f090309;
}
