/*
 * Static helpers that turn an AttrSource into ints, dimension arrays, point lists or float pairs,
 * and deliver ints or arrays through callbacks. When the attribute's text is an http or https
 * address and a Downloader is given, the value comes from the downloaded result instead of the
 * text. The synchronous helpers build on AttrSource's getters and Dimension.
 */
package attrs;

import android.util.Pair;

import app.task2.Downloader;

import java.io.File;

import org.json.JSONArray;

/**
 * Reads typed values out of attributes. A value given as an http(s) address is fetched through
 * the host's downloader first, and the callback gets the downloaded result.
 */
public final class AttributeDispatcher {

    private AttributeDispatcher() {
    }

    public static int resolveInt(AttrSource attr) {
        return attr.getInt();
    }

    /**
     * Each entry of a JSON array value as a dimension; null for any other value.
     */
    public static int[] resolveIntArray(AttrSource attr, int parentMaxW, int parentMaxH) {
        Object value = attr.getValue();
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        // Entries that are not numbers or percentages resolve to 0 through Dimension.of; [10,
        // "50%"] with a width of 200 gives [10, 100].
        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = AttrSource.Dimension.of(array.opt(i)).resolve(parentMaxW, parentMaxH);
        }
        return result;
    }

    /**
     * Points as x, y pairs, in one flat array.
     */
    public static int[] resolvePoints(AttrSource attr, int parentMaxW, int parentMaxH) {
        int[] points = resolveIntArray(attr, parentMaxW, parentMaxH);
        // An odd count leaves the last point incomplete, so the whole list is dropped: [1, 2, 3]
        // gives null.
        return points == null || points.length % 2 != 0 ? null : points;
    }

    public static Pair<Float, Float> resolveTranslation(AttrSource attr) {
        return resolveFloatPair(attr);
    }

    public static Pair<Float, Float> resolveScale(AttrSource attr) {
        return resolveFloatPair(attr);
    }

    /**
     * [x, y] with either entry null to leave that axis unchanged; null for any other value.
     */
    private static Pair<Float, Float> resolveFloatPair(AttrSource attr) {
        Object value = attr.getValue();
        if (!(value instanceof JSONArray) || ((JSONArray) value).length() != 2) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        // isNull is true for a JSON null entry; a non-numeric text entry gives optDouble's NaN
        // rather than null.
        Float x = array.isNull(0) ? null : (float) array.optDouble(0);
        Float y = array.isNull(1) ? null : (float) array.optDouble(1);
        return new Pair<>(x, y);
    }

    public static void resolveIntAsync(AttrSource attr, Downloader loader, final IntCallback callback) {
        String url = attr.toString();
        // Without a loader, or for text that is not an address, the value is read at once and the
        // callback runs before this method returns.
        if (!isRemote(url) || loader == null) {
            callback.onValueChanged(attr.getInt());
            return;
        }
        loader.download(url, new Downloader.Callback2() {
            @Override
            public void onComplete(File file, Object object) {
                // The downloaded object goes through ExpressionValue so that the same getInt
                // conversions apply to it.
                callback.onValueChanged(new ExpressionValue(object).getInt());
            }

            @Override
            public void onError(Object object, int code, Exception e) {
            }
        });
    }

    public static void resolveArrayAsync(AttrSource attr, Downloader loader, final ArrayCallback callback) {
        Object value = attr.getValue();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Object[] values = new Object[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.opt(i);
            }
            // An inline array is copied entry by entry into a plain Object array and delivered at
            // once.
            callback.onValuesChanged(values);
            return;
        }
        String url = attr.toString();
        if (!isRemote(url) || loader == null) {
            // A value that is neither an array nor an address produces no callback at all.
            return;
        }
        loader.download(url, new Downloader.Callback2() {
            @Override
            public void onComplete(File file, Object object) {
                // Here the callback gets two entries, the downloaded file and the loaded object,
                // not the entries of an array.
                callback.onValuesChanged(new Object[]{file, object});
            }

            @Override
            public void onError(Object object, int code, Exception e) {
            }
        });
    }

    private static boolean isRemote(String text) {
        return text.startsWith("http://") || text.startsWith("https://");
    }

    public interface IntCallback {
        void onValueChanged(int value);
    }

    public interface ArrayCallback {
        void onValuesChanged(Object[] values);
    }
}
