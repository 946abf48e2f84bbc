package fetch;

/**
 * What a loader is asked to fetch.
 */
public class FetchRequest {
}
