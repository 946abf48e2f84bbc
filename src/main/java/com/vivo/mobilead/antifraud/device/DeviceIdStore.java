/*
 * A singleton that builds a DeviceInfo, fills it from DeviceIdManager and the collectors, turns it
 * into JSON text with ByteEncoder.serialize and caches that text. getId is synchronized, so only
 * one thread builds at a time. cachedId is volatile, so getCachedId sees the latest text without
 * taking the lock.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;

import com.vivo.mobilead.antifraud.device2.BatteryInfo;
import com.vivo.mobilead.antifraud.device2.ClassFieldCollector;
import com.vivo.mobilead.antifraud.device2.DeviceCheck;
import com.vivo.mobilead.antifraud.device2.ProcessUidResolver;
import com.vivo.mobilead.antifraud.device2.SensorListCollector;
import com.vivo.mobilead.antifraud.device2.SystemPropertyReader;
import com.vivo.mobilead.antifraud.logging.ByteEncoder;
import com.vivo.mobilead.antifraud.report.ContextHolder;

/**
 * The device's fingerprint that goes to the anti-fraud server: the stored ids and what the
 * collectors read, as JSON. Flag 1 collects it anew, flag 2 gives only its hash.
 */
public class DeviceIdStore {
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();
    private volatile String cachedId;

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    public String getCachedId() {
        return cachedId;
    }

    /**
     * With flags 0 it returns the cached JSON, building it once if there is none. Flags 1 rebuilds
     * it. Flags 3 rebuilds it, passes false to collectFieldValues and returns the MD5 hex of the
     * new JSON.
     */
    public synchronized String getId(int flags) {
        if (cachedId == null || (flags & 1) != 0) {
            DeviceInfo info = new DeviceInfo();
            DeviceIdManager.getInstance().fillDeviceInfo(info);
            ProcessUidResolver.reportUidName(info);
            info.setBattery(BatteryInfo.getBatteryInfo());
            info.setSensors(SensorListCollector.listSensors());
            info.setProperties(SystemPropertyReader.readSystemProperties());
            info.setBuildFields(ClassFieldCollector.collectFieldValues((flags & 2) == 0));
            Context context = ContextHolder.context;
            // Without a context the checks stay null, and they show up as JSON null.
            if (context != null) {
                info.setChecks(DeviceCheck.getDeviceInfo(context.getPackageName(), context.getPackageName()));
            }
            try {
                cachedId = ByteEncoder.serialize(info).toString();
            } catch (Exception e) {
                return "";
            }
        }
        // The hash is worked out again on each call and is never cached.
        return (flags & 2) != 0 ? ByteEncoder.encode(cachedId) : cachedId;
    }
}
