/*
 * Holds a fixed OAID and VAID pair, given at construction and never changed; only getVaid belongs
 * to the IdInfo interface, so getOaid is reachable only through this class.
 */
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

public class DeviceIdInfoImpl implements IdInfo {
    private final String oaid;
    private final String vaid;

    public DeviceIdInfoImpl(String oaid, String vaid) {
        this.oaid = oaid;
        this.vaid = vaid;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }
}
