package com.vivo.mobilead.antifraud.report.pending;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last report that the server did not take, by its endpoint, to be sent again.
 */
public class PendingRequestStore {
    private static final PendingRequestStore INSTANCE = new PendingRequestStore();
    private final Map<String, String> pending = new ConcurrentHashMap<>();

    public static PendingRequestStore getInstance() {
        return INSTANCE;
    }

    public void save(String body, String endpoint) {
        if (body != null) {
            pending.put(String.valueOf(endpoint), body);
        }
    }
}
