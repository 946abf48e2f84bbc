/*
 * Holds what the manifest parser collects for one activity or receiver: the inherited component
 * name, its theme resource id and its intent filters. toString joins decoded text around the name
 * and the filter list.
 */
package com.vivo.unionsdk.check;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ActivityEntry extends ComponentEntry {
    /**
     * Never null, because the constructor creates it. The getter returns this same list, so any
     * change a caller makes to it shows up here.
     */
    private ArrayList<IntentFilter> intentFilters;
    private int theme;

    public ActivityEntry(String name) {
        super(name);
        intentFilters = new ArrayList<>();
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public String toString() {
        return ByteXorDecoder.decode(new byte[]{}, 167) + getName()
                + ByteStringDecoder.decode(new byte[]{}, 160)
                + intentFilters
                + ByteStringDecoder.decode(new byte[]{}, 220);
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            intentFilters.add(intentFilter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }
}
