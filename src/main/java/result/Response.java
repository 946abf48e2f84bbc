package result;

/**
 * A pay response, handed with its ErrorInfo to ResultCallback.o0ooO0O and SdkManager.o0o0O.
 */
public class Response {
}
