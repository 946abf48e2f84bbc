/*
 * Chooses one IdSource implementation by testing the lowercased device manufacturer against a
 * chain of decoded substrings, and exposes that source's identifier through getDeviceId with a
 * fixed timeout. The choice is made once in the constructor and cached in source, so getDeviceId
 * never re-checks the manufacturer. A separate static helper copies five integer extras from a
 * sticky broadcast into a map, using the context in ContextHolder rather than the instance's own
 * context.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DeviceIdSourceFactory {
    /**
     * Timeout in milliseconds passed to IdSource.getId(long) on every getDeviceId call.
     */
    private static final long TIMEOUT_MS = 150;

    private Context context;
    private IdSource source;

    /**
     * Leaves context and source null, so getDeviceId on such an instance returns an empty string.
     */
    public DeviceIdSourceFactory() {
    }

    public DeviceIdSourceFactory(Context context) {
        this.context = context;
        // Pick the source that matches the device manufacturer
        IdSource created;
        // A null context skips all matching and leaves source null.
        if (context != null) {
            // Lowercasing makes each check a case-insensitive substring test. The first matching
            // branch wins, so branch order decides the source when the manufacturer string
            // contains more than one pattern.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 96))) {
                created = new BindingIdReader(context);
            } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 9))) {
                created = new VendorSourceB(context);
            } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 88))) {
                created = new VendorSourceC(context);
            } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 228))) {
                created = new CursorIdReader(context);
            } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 117))) {
                created = new ProviderBundleIdReader(context);
            } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 57))) {
                created = new VendorSourceF(context);
            } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 225))) {
                created = new VendorSourceG(context);
            } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 195))) {
                created = new VendorSourceD(context);
            } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 17))) {
                created = new ContentProviderIdSource(context);
            } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 44))) {
                created = new ReflectionIdSource(context);
            } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 192))) {
                created = new ServiceBindIdSource(context);
            } else {
                created = null;
            }
        } else {
            created = null;
        }
        source = created;
    }

    /**
     * Repeats the constructor's manufacturer dispatch with its own set of decoded patterns,
     * returning a new source or null instead of storing it.
     */
    private IdSource createSource() {
        if (context == null) {
            return null;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 58))) {
            return new BindingIdReader(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 47))) {
            return new VendorSourceB(context);
        } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 155))) {
            return new VendorSourceC(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 56))) {
            return new CursorIdReader(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 212))) {
            return new ProviderBundleIdReader(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 226))) {
            return new VendorSourceF(context);
        } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 32))) {
            return new VendorSourceG(context);
        } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 54))) {
            return new VendorSourceD(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 128))) {
            return new ContentProviderIdSource(context);
        } else if (manufacturer.contains(ByteXorDecoder.decode(new byte[]{}, 214))) {
            return new ReflectionIdSource(context);
        } else if (manufacturer.contains(ByteStringDecoder.decode(new byte[]{}, 84))) {
            return new ServiceBindIdSource(context);
        }
        return null;
    }

    public final String getDeviceId() {
        // Delegates to the cached source's timed getId. A null source gives an empty string rather
        // than an exception.
        return source == null ? "" : source.getId(TIMEOUT_MS);
    }

    // Reads integer extras from a sticky broadcast
    public static Map<String, Integer> readStickyExtras() {
        Map<String, Integer> extras = new HashMap<>();
        // Reads the shared ContextHolder context; when it is null the map comes back empty.
        Context context = ContextHolder.context;
        if (context == null) {
            return extras;
        }
        // Any exception during registration or reading is swallowed, and the method returns
        // whatever entries were put before it, possibly none.
        try {
            // Registering a null receiver returns the current sticky intent for the filter without
            // subscribing to later broadcasts; null means no such broadcast is held.
            Intent stickyIntent = context.registerReceiver(null,
                    new IntentFilter(ByteXorDecoder.decode(new byte[]{}, 72)));
            if (stickyIntent == null) {
                return extras;
            }
            int firstExtra = stickyIntent.getIntExtra(ByteStringDecoder.decode(new byte[]{}, 210), 0);
            int secondExtra = stickyIntent.getIntExtra(ByteXorDecoder.decode(new byte[]{}, 57), 0);
            // Missing extras default to 0, except this one, which defaults to 100.
            int thirdExtra = stickyIntent.getIntExtra(ByteStringDecoder.decode(new byte[]{}, 27), 100);
            int fourthExtra = stickyIntent.getIntExtra(ByteXorDecoder.decode(new byte[]{}, 194), 0);
            int fifthExtra = stickyIntent.getIntExtra(ByteXorDecoder.decode(new byte[]{}, 247), 0);
            // The five values are copied into the map under decoded keys, in the same order they
            // were read.
            extras.put(ByteStringDecoder.decode(new byte[]{}, 156), firstExtra);
            extras.put(ByteStringDecoder.decode(new byte[]{}, 91), secondExtra);
            extras.put(ByteXorDecoder.decode(new byte[]{}, 38), thirdExtra);
            extras.put(ByteStringDecoder.decode(new byte[]{}, 27), fourthExtra);
            extras.put(ByteXorDecoder.decode(new byte[]{}, 177), fifthExtra);
        } catch (Exception e) {
        }
        return extras;
    }
}
