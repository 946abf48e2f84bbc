/*
 * Holds drawable id constants; each name ends in the low four hex digits of its value.
 */
package app.resources;

public final class DrawableIds {

    public static final int drawable_00ec = 0x7f0800ec;
    public static final int drawable_00ea = 0x7f0800ea;
    public static final int drawable_0065 = 0x7f080065;
    public static final int drawable_0060 = 0x7f080060;
    public static final int drawable_00eb = 0x7f0800eb;
}
