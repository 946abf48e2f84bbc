/*
 * Holds string id constants; all values share the upper bits 0x7f10 and differ only in the low
 * four hex digits that end each name.
 */
package app.resources;

public final class StringIds {

    public static final int string_0155 = 0x7f100155;
    public static final int string_0156 = 0x7f100156;
    public static final int string_0153 = 0x7f100153;
    public static final int string_0160 = 0x7f100160;
    public static final int string_001c = 0x7f10001c;
    public static final int string_001b = 0x7f10001b;
    public static final int string_015e = 0x7f10015e;
    public static final int string_0154 = 0x7f100154;
    public static final int string_015f = 0x7f10015f;
}
