/*
 * Builds one string per sensor the device reports, joining the sensor's type number and vendor
 * with a separator. It returns an empty list when there is no shared context, and whatever was
 * gathered so far when anything fails.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 传感器列表采集器 - 采集设备传感器信息
 */
public final class SensorListCollector {
    public static List<String> listSensors() {
        List<String> result = new ArrayList();
        try {
            Context context = ContextHolder.context;
            if (context != null) {
                // If this does not yield a SensorManager, the cast or getSensorList throws and the
                // catch returns the partly filled list.
                SensorManager manager = (SensorManager) context.getSystemService(ByteXorDecoder.decode(new byte[]{}, 182));
                List<Sensor> sensorList = manager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor sensor : sensorList) {
                    // The type is the integer constant, so string concatenation turns it into its
                    // decimal digits.
                    result.add(sensor.getType() + ByteStringDecoder.decode(new byte[]{}, 154) + sensor.getVendor());
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
