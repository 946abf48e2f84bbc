/*
 * Collects expected-manifest entries through add methods and returns its own lists from the
 * getters, not copies. A caller that changes a returned list changes what later getters return.
 * Each list keeps insertion order and accepts duplicates and nulls. Getter names differ from the
 * field names they return, so match lists by the pairs written in the methods, not by name.
 */
package com.vivo.unionsdk.check;

import java.util.ArrayList;

/**
 * The expected manifest that the self-check reads from the SDK's asset, in the lists PackageChecker
 * compares: activities that must be installed as declared (getReceivers), activities that must not
 * be installed (getDisallowedReceivers), receivers that must not be installed (getBlockedReceivers),
 * services that must be installed, component names that must not be, and the meta-data.
 */
public class ManifestData {
    /**
     * Filled by addActivity and returned by getReceivers.
     */
    private final ArrayList<ActivityEntry> activities = new ArrayList<>();
    /**
     * Filled by addHiddenActivity and returned by getDisallowedReceivers.
     */
    private final ArrayList<ActivityEntry> hiddenActivities = new ArrayList<>();
    /**
     * Filled by addDisabledActivity and returned by getBlockedReceivers.
     */
    private final ArrayList<ActivityEntry> disabledReceivers = new ArrayList<>();
    private final ArrayList<ComponentEntry> services = new ArrayList<>();
    /**
     * Filled by addComponent and returned by getDisallowedServices.
     */
    private final ArrayList<ComponentEntry> components = new ArrayList<>();
    private final ArrayList<MetaDataInfo> metaData = new ArrayList<>();
    private final ArrayList<String> permissions = new ArrayList<>();
    private final ArrayList<String> libraries = new ArrayList<>();
    private final ArrayList<String> features = new ArrayList<>();
    private final ArrayList<String> stringNames = new ArrayList<>();
    private final ArrayList<String> drawableNames = new ArrayList<>();
    private final ArrayList<String> layoutNames = new ArrayList<>();

    public void addActivity(ActivityEntry entry) {
        activities.add(entry);
    }

    public void addHiddenActivity(ActivityEntry entry) {
        hiddenActivities.add(entry);
    }

    /**
     * Adds to disabledReceivers, the list getBlockedReceivers returns.
     */
    public void addDisabledActivity(ActivityEntry entry) {
        disabledReceivers.add(entry);
    }

    public void addService(ComponentEntry entry) {
        services.add(entry);
    }

    /**
     * Adds to the list getDisallowedServices returns.
     */
    public void addComponent(ComponentEntry entry) {
        components.add(entry);
    }

    /**
     * Each MetaDataInfo holds a name and value; getMetaDataList returns them in the order added.
     */
    public void addMetaData(MetaDataInfo info) {
        metaData.add(info);
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    public void addLibrary(String name) {
        libraries.add(name);
    }

    public void addFeature(String name) {
        features.add(name);
    }

    /**
     * Returns the live activities list, so callers must not change it unless that change is meant
     * to persist.
     */
    public ArrayList<ActivityEntry> getReceivers() {
        return activities;
    }

    public ArrayList<ActivityEntry> getDisallowedReceivers() {
        return hiddenActivities;
    }

    public ArrayList<ActivityEntry> getBlockedReceivers() {
        return disabledReceivers;
    }

    public ArrayList<ComponentEntry> getServices() {
        return services;
    }

    public ArrayList<ComponentEntry> getDisallowedServices() {
        return components;
    }

    public ArrayList<MetaDataInfo> getMetaDataList() {
        return metaData;
    }

    public ArrayList<String> getStringNames() {
        return stringNames;
    }

    public ArrayList<String> getDrawableNames() {
        return drawableNames;
    }

    public ArrayList<String> getLayoutNames() {
        return layoutNames;
    }
}
