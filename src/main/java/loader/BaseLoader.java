package loader;

import fetch.FetchRequest;

/**
 * A loader that fetches a result of type T for a request (ad.config.ObjectLoader).
 */
public abstract class BaseLoader<T> {
    public abstract T fetch(FetchRequest request);
}
