/*
 * Reads the static fields of a class whose name is decoded at runtime and returns the values of
 * those whose lowercased names occur in a decoded filter string. The full flag picks a different
 * filter string and also adds one named field's value under a decoded key first. Any exception
 * stops collection and returns what was gathered so far.
 */
package com.vivo.mobilead.antifraud.device2;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class ClassFieldCollector {

    /**
     * 采集字段数据
     */
    public static HashMap<String, String> collectFieldValues(boolean full) {
        HashMap<String, String> resultMap = new HashMap<>();
        try {
            String className = (com.vivo.mobilead.antifraud.logging.StringDecoder.decode(
                    ByteStringDecoder.decode(new byte[] {}, 122)));
            // The loop below reads each field with field.get(null), which only yields static
            // values, so a matching non-static field throws and ends collection through the outer
            // catch.
            Field[] fields = com.vivo.mobilead.antifraud.logging.ReflectHelper.getFields(className);
            String filterStr;
            if (full) {
                // This lookup has its own catch, so a failure here still lets the filtered field
                // loop run.
                try {
                    String fieldName = com.vivo.mobilead.antifraud.logging.StringDecoder.decode(ByteStringDecoder.decode(new byte[] {}, 155));
                    Object obj = com.vivo.mobilead.antifraud.logging.ReflectHelper.getFieldValue(className, fieldName);
                    if (obj != null) {
                        resultMap.put(com.vivo.mobilead.antifraud.logging.StringDecoder.decode(ByteStringDecoder.decode(new byte[] {}, 53)), obj.toString());
                    }
                } catch (Throwable ignore) {
                }
                filterStr = ByteStringDecoder.decode(new byte[] {}, 255);
            } else {
                filterStr = ByteXorDecoder.decode(new byte[] {}, 155);
            }

            String legalKey = (com.vivo.mobilead.antifraud.logging.StringDecoder.decode(
                    filterStr));

            // 然后如果字段是符合条件的，则取其值放入结果
            for (Field field : fields) {
                field.setAccessible(true);
                String fName = field.getName();
                fName = fName.toLowerCase();
                // Matching uses substring containment rather than equality, so a short field name
                // matches wherever it occurs inside the filter string, and result keys are always
                // lowercase.
                if (legalKey.contains(fName)) {
                    // A null field value makes toString throw, which exits the loop and keeps only
                    // the entries added before it.
                    String fValue = field.get(null).toString();
                    resultMap.put(fName, fValue);
                }
            }

        } catch (Exception ignored) {
        }

        return resultMap;
    }

}
