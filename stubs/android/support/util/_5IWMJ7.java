/*
 * Stand-in for the app's protection library loader, which the project does not hold. The real
 * library registers the hidden bodies of a class's native methods; this one registers nothing, so
 * a class loads and a call of one of its native methods throws UnsatisfiedLinkError.
 */
package android.support.util;

public class _5IWMJ7 {
    public static void classesInit0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
