/*
 * Holds layout id constants; each is a static final int, so uses are inlined at compile time.
 */
package app.resources;

public final class LayoutIds {

    public static final int layout_00b6 = 0x7f0c00b6;
    public static final int layout_00d6 = 0x7f0c00d6;
    public static final int layout_0048 = 0x7f0c0048;
    public static final int layout_0047 = 0x7f0c0047;
    public static final int layout_003c = 0x7f0c003c;
    public static final int layout_004f = 0x7f0c004f;
}
