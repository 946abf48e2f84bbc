package fetch;

/**
 * What a loader fetched.
 */
public class FetchResult {
}
