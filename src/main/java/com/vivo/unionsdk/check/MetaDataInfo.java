package com.vivo.unionsdk.check;

/**
 * A meta-data entry of the expected manifest: its name and value.
 */
public class MetaDataInfo extends ComponentEntry {
    private final String value;

    public MetaDataInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
