package app.util2;

/**
 * Names of HTTP request groups.
 */
public class NetRequests {
    /**
     * The group a request is tagged with.
     */
    public interface RequestTag {
    }
}
