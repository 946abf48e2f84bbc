/*
 * Exposes the device's VAID; DeviceIdInfoImpl is the implementation here.
 */
package com.vivo.unionsdk.open;

public interface IdInfo {
    String getVaid();
}
