/*
 * Resolves a resource name to its numeric id inside the app's own package. Every method makes the
 * same getIdentifier call and differs only in the resource type string it passes, which is decoded
 * at call time. getIdentifier returns 0 when no resource of that name and type exists, so callers
 * must check for 0 before using the id.
 */
package com.galdavik.utils;

import android.content.Context;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * description: 按名称查找资源id
 */

public class ResourceIdLookup {
    /**
     * The name is the bare entry name, without a type prefix or file extension.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteStringDecoder.decode(new byte[]{}, 92), context.getPackageName()
        );
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteXorDecoder.decode(new byte[]{}, 165), context.getPackageName()
        );
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteXorDecoder.decode(new byte[]{}, 10), context.getPackageName()
        );
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteStringDecoder.decode(new byte[]{}, 238), context.getPackageName()
        );
    }

    /**
     * getIdentifier searches by name on every call, so callers that look up the same id repeatedly
     * may want to keep the result.
     */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteXorDecoder.decode(new byte[]{}, 131), context.getPackageName()
        );
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteStringDecoder.decode(new byte[]{}, 107), context.getPackageName()
        );
    }

    /**
     * A 0 result here means no match; inflating or opening with it throws a not-found exception.
     */
    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, ByteStringDecoder.decode(new byte[]{}, 238), context.getPackageName()
        );
    }
}
