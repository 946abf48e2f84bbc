package app.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that text files, Base64 payloads and process files are read and written in.
 */
public class CharsetConstants {
    public static final Charset utf8 = StandardCharsets.UTF_8;
}
