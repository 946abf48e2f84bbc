/*
 * Stand-in for the protection library's dispatcher of hidden method bodies, which the project does
 * not hold. The real library registers the bodies by id; this one registers nothing, so every call
 * throws UnsatisfiedLinkError.
 */
package yaq;

public class gdtadv {
    public static native void getVresult(int id, int kind, Object... args);

    public static native boolean getZresult(int id, int kind, Object... args);

    public static native int getIresult(int id, int kind, Object... args);

    public static native float getFresult(int id, int kind, Object... args);

    public static native Object getobjresult(int id, int kind, Object... args);
}
