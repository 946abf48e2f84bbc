/*
 * Exposes one shared loader through a nested holder; fetch hands each request and the loader
 * itself to an external routine and casts whatever it returns to FetchResult.
 */
package ad.config;

import loader.BaseLoader;

import fetch.FetchRequest;
import fetch.FetchResult;

import yaq.gdtadv;

public class ObjectLoader extends BaseLoader<FetchResult> {

    public static ObjectLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public FetchResult fetch(FetchRequest request) {
        return (FetchResult) gdtadv.getobjresult(608, 0, this, request);
    }

    public static final class InstanceHolder {
        public static ObjectLoader instance = new ObjectLoader();

        public static ObjectLoader getInstance() {
            return instance;
        }
    }
}
