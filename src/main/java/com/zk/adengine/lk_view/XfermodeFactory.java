package com.zk.adengine.lk_view;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.util.Locale;

/**
 * The transfer mode named in a layout, such as "src_in" or "dst_out".
 */
public final class XfermodeFactory {

    private XfermodeFactory() {
    }

    /**
     * @return the mode, or null for a name that is no PorterDuff mode
     */
    public static Xfermode create(String name) {
        try {
            return new PorterDuffXfermode(PorterDuff.Mode.valueOf(name.trim().toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
