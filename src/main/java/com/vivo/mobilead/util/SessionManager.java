package com.vivo.mobilead.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The open ad sessions of the process by their ids; a closed ad screen ends its own.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final Map<Long, Object> sessions = new ConcurrentHashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void remove(long sessionId) {
        sessions.remove(sessionId);
    }
}
