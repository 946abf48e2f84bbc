/*
 * Loads a class by decoded name through the framework class loader, finds a public method on it
 * taking one String, and calls it for four decoded keys. Each non-empty result is kept in a map
 * under its key, and any failure returns the map as filled so far.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.ByteXorDecoder;
import app.codec.ByteStringDecoder;
import com.vivo.mobilead.antifraud.logging.StringDecoder;

/**
 * 属性采集器 - 通过反射调用静态查询方法读取若干键值
 */
public final class SystemPropertyReader {

    public static HashMap<String, String> readSystemProperties() {
        HashMap<String, String> result = new HashMap();
        try {
            Class<?> systemPropertiesClass = Context.class.getClassLoader()
                    .loadClass(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 127)));

            // Failing to load the class or find the method leaves the map empty.
            Method getMethod = systemPropertiesClass.getMethod(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 143)), String.class);

            getMethod.setAccessible(true);

            // 待查询的键
            List<String> propertyKeys = new ArrayList<>();
            propertyKeys.add(StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 137)));
            propertyKeys.add(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 30)));
            propertyKeys.add(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 223)));
            propertyKeys.add(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 42)));
            for (String key : propertyKeys) {
                // The receiver is ignored if the method is static; otherwise invoke throws and the
                // catch returns the entries collected so far.
                String value = (String) getMethod.invoke(systemPropertiesClass, key);
                // Null and empty results are skipped, so a key with no value is simply absent from
                // the map.
                if (value != null && !value.isEmpty()) {
                    result.put(key, value);
                }
            }

        } catch (Exception e) {
        }
        return result;
    }
}
