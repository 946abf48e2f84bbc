package com.vivo.unionsdk.check;

/**
 * A manifest component, by name.
 */
public class ComponentEntry {
    private final String name;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
