/*
 * One method that supplies the device id as a string.
 */
package com.vivo.mobilead.antifraud.device;

public interface DeviceIdSource {
    String getDeviceId();
}
