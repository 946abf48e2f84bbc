package com.vivo.sdkplugin.handler;

/**
 * One step of the licence check; it passes the request on by calling onSuccess.
 */
public interface ActionHandler {
    void execute(ActionRequest request);

    interface ActionRequest {
        void onSuccess();
    }
}
