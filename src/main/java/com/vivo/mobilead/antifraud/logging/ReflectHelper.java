package com.vivo.mobilead.antifraud.logging;

import java.lang.reflect.Field;

public class ReflectHelper {

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    // The value of a static field, or null when the class has no such field.
    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
