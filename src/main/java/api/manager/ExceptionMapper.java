/*
 * Converts an O0OOo_2 status into an Exception through one method.
 */
package api.manager;

import com.google.android.gms.common.api.O0OOo_2;

public interface ExceptionMapper {
    Exception map(O0OOo_2 status);
}
