package api.manager;

/**
 * Converts a status to an exception.
 */
public class StatusExceptionConverter implements ExceptionMapper {
  @Override
  public final Exception map(com.google.android.gms.common.api.O0OOo_2 status) {
    // Delegates entirely, and this class adds no mapping of its own.
    return com.google.android.gms.common.internal.OOOooOO_2.fromStatus(status);
  }
}
