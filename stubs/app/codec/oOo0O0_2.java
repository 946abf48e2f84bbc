/*
 * Stand-in for the app's hidden-string decoder, which the project does not hold. It decodes
 * nothing: it gives back the stored bytes as they are.
 */
package app.codec;

import java.nio.charset.StandardCharsets;

public class oOo0O0_2 {
    public static String o0ooO0O(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
