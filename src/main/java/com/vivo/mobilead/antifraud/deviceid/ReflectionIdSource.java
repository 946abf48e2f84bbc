/*
 * Obtains an identifier by reflection. getId loads a class by a decoded name, creates it with its
 * no-argument constructor, and calls a decoded public method taking a Context, casting the result
 * to String.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

import java.lang.reflect.Method;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class ReflectionIdSource extends IdSource {
    private Context context;

    public ReflectionIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        try {
            Class<?> clz = Class.forName(ByteStringDecoder.decode(new byte[]{}, 186));
            // Any failure here, such as a missing class, constructor or method, or a non-String
            // result, is caught, so getId returns an empty string.
            Object thisInstance = clz.newInstance();
            Method m = clz.getMethod(ByteXorDecoder.decode(new byte[]{}, 150), Context.class);
            result = (String) m.invoke(thisInstance, new Object[] { context });
        } catch (Exception e) {
        }
        return result;
    }

}
