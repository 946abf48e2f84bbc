package com.vivo.mobilead.manager;

import com.vivo.mobilead.util.LogUtil;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    // Records an exception of a request with the slot, app and token it was made for.
    public void reportException(Throwable throwable, boolean fatal, String slotId, String appId, String token) {
        LogUtil.e(ErrorReporter.class.getSimpleName(), (fatal ? "fatal " : "") + slotId + " " + appId + " " + token, throwable);
    }
}
