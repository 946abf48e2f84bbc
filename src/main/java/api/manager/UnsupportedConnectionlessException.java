/*
 * Exception for calls that a connectionless client does not support, carrying a fixed explanatory
 * text in its message field.
 */
package api.manager;

import com.google.android.gms.common.api.oOo0O0_2;

public class UnsupportedConnectionlessException extends oOo0O0_2 {
    public final String message;

    public UnsupportedConnectionlessException(String str) {
        message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
