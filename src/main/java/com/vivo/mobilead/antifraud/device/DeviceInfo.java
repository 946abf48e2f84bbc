/*
 * A plain set of fields with setters only. DeviceIdStore fills it, and ByteEncoder.serialize
 * writes its declared non-static fields into JSON by reflection. Each field's name therefore
 * becomes a JSON key, so renaming, adding or removing a field changes the report that is sent. A
 * field that is never set is written as JSON null and is not left out.
 */
package com.vivo.mobilead.antifraud.device;

import java.util.List;
import java.util.Map;

/**
 * The device's fingerprint for the anti-fraud report: the ids kept in the id stores, the name of
 * the process's uid and what the collectors read from the device.
 */
public class DeviceInfo {
    private String packageHashId;
    private String sdCardId;
    private String defaultPrefsId;
    private String fileListId;
    private String packageId;
    private String externalDirId;
    private String anyId;
    private String uidName;
    /**
     * A map, so serialize writes it as a nested JSON object.
     */
    private Map<String, Integer> battery;
    /**
     * A list, so serialize writes it as a JSON array.
     */
    private List<String> sensors;
    private Map<String, String> properties;
    private Map<String, String> buildFields;
    /**
     * Stays null when ContextHolder had no context at the time of the build.
     */
    private String checks;

    public void setPackageHashId(String packageHashId) {
        this.packageHashId = packageHashId;
    }

    public void setSdCardId(String sdCardId) {
        this.sdCardId = sdCardId;
    }

    public void setDefaultPrefsId(String defaultPrefsId) {
        this.defaultPrefsId = defaultPrefsId;
    }

    public void setFileListId(String fileListId) {
        this.fileListId = fileListId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setExternalDirId(String externalDirId) {
        this.externalDirId = externalDirId;
    }

    public void setAnyId(String anyId) {
        this.anyId = anyId;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    public void setBattery(Map<String, Integer> battery) {
        this.battery = battery;
    }

    public void setSensors(List<String> sensors) {
        this.sensors = sensors;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setBuildFields(Map<String, String> buildFields) {
        this.buildFields = buildFields;
    }

    public void setChecks(String checks) {
        this.checks = checks;
    }
}
