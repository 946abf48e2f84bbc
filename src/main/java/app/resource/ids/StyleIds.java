/*
 * Holds two style resource ids as compile-time int constants.
 */
package app.resource.ids;

public final class StyleIds {
    public static final int styleOne = 0x7f110320;
    public static final int styleTwo = 0x7f11030b;
}
