package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets each guarded method through once: a second call with the same signature is intercepted.
 */
public class DoubleCallInterceptor {
    private static final Set<String> called = new HashSet<>();

    public static synchronized boolean intercept(String methodSignature) {
        return !called.add(methodSignature);
    }
}
