package com.vivo.unionsdk;

import android.os.BaseBundle;
import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityEntry;
import com.vivo.unionsdk.check.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * The installed app's manifest as the self-check reads it: activities and receivers (with their
 * intent filters), services, other component names and the application meta-data, by name.
 */
public class InstalledManifest {
    private final Map<String, ActivityEntry> activities = new HashMap<>();
    private final Map<String, ActivityEntry> receivers = new HashMap<>();
    private final Map<String, ComponentEntry> services = new HashMap<>();
    private final Map<String, ComponentEntry> components = new HashMap<>();
    private Bundle metaData;

    /**
     * An activity, or a plain component name.
     */
    public void addComponent(ComponentEntry entry) {
        if (entry instanceof ActivityEntry) {
            activities.put(entry.getName(), (ActivityEntry) entry);
        } else {
            components.put(entry.getName(), entry);
        }
    }

    /**
     * A receiver, or a service.
     */
    public void addBackgroundComponent(ComponentEntry entry) {
        if (entry instanceof ActivityEntry) {
            receivers.put(entry.getName(), (ActivityEntry) entry);
        } else {
            services.put(entry.getName(), entry);
        }
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public BaseBundle getMetaData() {
        return metaData;
    }

    public Map<String, ActivityEntry> getActivities() {
        return activities;
    }

    public Map<String, ActivityEntry> getReceivers() {
        return receivers;
    }

    public Map<String, ComponentEntry> getServices() {
        return services;
    }

    public Map<String, ComponentEntry> getComponents() {
        return components;
    }
}
