/*
 * Stand-in for the app's hidden-string decoder, which the project does not hold. It decodes
 * nothing: it gives back the stored bytes as they are.
 */
package codec;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
