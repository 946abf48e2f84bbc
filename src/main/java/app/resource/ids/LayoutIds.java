/*
 * Holds three layout resource ids as compile-time int constants.
 */
package app.resource.ids;

public final class LayoutIds {
    public static final int layoutOne = 0x7f0c00d9;
    public static final int layoutTwo = 0x7f0c0050;
    public static final int layoutThree = 0x7f0c002c;
}
