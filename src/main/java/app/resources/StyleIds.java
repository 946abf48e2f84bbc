/*
 * Holds two style id constants, named by their low hex digits.
 */
package app.resources;

public final class StyleIds {

    public static final int style_030b = 0x7f11030b;
    public static final int style_0002 = 0x7f110002;
}
