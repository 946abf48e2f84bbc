package com.google.android.gms.common.internal;

/**
 * One logged method call: request code, status and error codes, start and end times, and the
 * service id and elapsed time.
 */
public final class OOO0O0OO_2 extends MethodInvocation {
    public OOO0O0OO_2(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis,
            long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        super(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis,
                callingModuleId, callingEntryPoint, serviceId, latencyMillis);
    }
}
