/*
 * Reads five integer extras from the last sticky broadcast whose action is decoded at runtime,
 * getting the Context from ContextHolder, and returns them under decoded keys. A missing context,
 * an absent intent or any exception returns the map as filled so far, which may be empty, so
 * callers always get a non-null map.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import com.vivo.mobilead.antifraud.report.ContextHolder;

public final class BatteryInfo {

    /**
     * Each extra defaults to 0 when absent, except the third, which defaults to 100, so a missing
     * extra cannot be told apart from a real 0 or 100.
     */
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> infoMap = new HashMap<>();
        Context context = ContextHolder.context;
        if (context == null) {
            return infoMap;
        }
        try {
            // Sticky broadcast: a null receiver only returns the last intent
            Intent batteryChangedIntent = context.registerReceiver(null, new IntentFilter(ByteStringDecoder.decode(new byte[] {}, 73)));
            // With no matching sticky broadcast there is nothing to read, so the empty map is
            // returned.
            if (batteryChangedIntent == null) {
                return infoMap;
            }
            int firstExtra = batteryChangedIntent.getIntExtra(ByteXorDecoder.decode(new byte[] {}, 15), 0);
            int secondExtra = batteryChangedIntent.getIntExtra(ByteXorDecoder.decode(new byte[] {}, 108), 0);
            int thirdExtra = batteryChangedIntent.getIntExtra(ByteStringDecoder.decode(new byte[] {}, 16), 100);
            int fourthExtra = batteryChangedIntent.getIntExtra(ByteXorDecoder.decode(new byte[] {}, 81), 0);
            int fifthExtra = batteryChangedIntent.getIntExtra(ByteXorDecoder.decode(new byte[] {}, 68), 0);
            // Keys and values are paired by position, and if two decoded keys are equal the later
            // put overwrites the earlier value.
            infoMap.put(ByteXorDecoder.decode(new byte[] {}, 16), firstExtra);
            infoMap.put(ByteStringDecoder.decode(new byte[] {}, 220), secondExtra);
            infoMap.put(ByteStringDecoder.decode(new byte[] {}, 143), thirdExtra);
            infoMap.put(ByteXorDecoder.decode(new byte[] {}, 199), fourthExtra);
            infoMap.put(ByteXorDecoder.decode(new byte[] {}, 141), fifthExtra);
        } catch (Exception ignored) { }
        return infoMap;
    }
}
