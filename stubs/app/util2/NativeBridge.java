/*
 * Stand-in for the app's native text transform, which bidding reports use to encode a price and
 * whose library the project does not hold. The method stays native: a call throws
 * UnsatisfiedLinkError.
 */
package app.util2;

public class NativeBridge {
    public static native String transformText(String text) throws TransformException;

    /**
     * The transform failed.
     */
    public static class TransformException extends Exception {
    }
}
