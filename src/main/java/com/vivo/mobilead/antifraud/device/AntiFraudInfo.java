/*
 * A report that is filled field by field through setters. Only reportId can be read back, and it
 * is fixed when the object is made.
 */
package com.vivo.mobilead.antifraud.device;

import java.util.UUID;

/**
 * An error report of the anti-fraud module: where it comes from, the device's ids and the stack.
 */
public class AntiFraudInfo {
    /**
     * A new random UUID for each instance, so two reports of the same error still get different
     * ids.
     */
    private final String reportId = UUID.randomUUID().toString();
    private String module;
    private String component;
    private String channel;
    private String osVersion;
    private String model;
    private String clientTag;
    private String clientId;
    private String packageHashId;
    private String sdCardId;
    private String anyId;
    /**
     * The stack is kept as text, not as a Throwable.
     */
    private String stackTrace;

    public String getReportId() {
        return reportId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setClientTag(String clientTag) {
        this.clientTag = clientTag;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPackageHashId(String packageHashId) {
        this.packageHashId = packageHashId;
    }

    public void setSdCardId(String sdCardId) {
        this.sdCardId = sdCardId;
    }

    public void setAnyId(String anyId) {
        this.anyId = anyId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
