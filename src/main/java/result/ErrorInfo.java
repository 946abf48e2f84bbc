package result;

/**
 * The error that comes with a pay Response.
 */
public class ErrorInfo {
}
