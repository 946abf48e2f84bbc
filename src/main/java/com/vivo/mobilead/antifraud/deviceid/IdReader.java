package com.vivo.mobilead.antifraud.deviceid;

/**
 * An id source that fetches the id itself (binding a service, querying a provider).
 */
public abstract class IdReader extends IdSource {

    public abstract String fetchId();

    @Override
    public String getId() {
        return fetchId();
    }
}
