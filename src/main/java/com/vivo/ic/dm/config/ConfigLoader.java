/*
 * Looks up string configuration values for a package by asking a preferences-backed source first
 * and a JSON-file source second, returning the caller's default when neither has a non-empty
 * value. getPropertyFromPackage builds the two-source list once per package and caches it, and
 * lookup walks that list in order. The preferences source copies a JSON file into
 * SharedPreferences at most once per source object, and only when the file's name prefix equals
 * the CRC32 of its bytes and differs from the CRC already recorded. Both sources read files
 * through readBytes and parseJson. init must receive a non-null Context first, or every lookup
 * returns the default.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton: all callers share one instance and its per-package source cache.
 */
public class ConfigLoader {

    private static final String TAG = ByteStringDecoder.decode(new byte[] {}, 243);
    private static final String SUFFIX = ByteStringDecoder.decode(new byte[] {}, 234);
    private static final String PREFIX = ByteStringDecoder.decode(new byte[] {}, 159);

    private static class ConfigDefaults {
        private static final String PREFS_NAME =
            ByteXorDecoder.decode(new byte[] {},
                39);
        private static final String KEY_SUFFIX =
            ByteStringDecoder.decode(new byte[] {}, 34);
        private static final String FILE_SUFFIX =
            ByteXorDecoder.decode(new byte[] {}, 253);
        private static final String CRC_FORMAT =
            ByteXorDecoder.decode(new byte[] {},
                27);

        private static final String PLACEHOLDER = null;
        private static final String DEFAULT_KEY =
            ByteStringDecoder.decode(new byte[] {}, 209);

    }

    private static ConfigLoader instance;

    /**
     * Stays null until init succeeds, and getPropertyFromPackage checks it before anything else.
     */
    private Context context;
    /**
     * Maps package name to its ordered source list, created on the first lookup and never cleared,
     * so each package's sources and their loaded data live as long as the singleton.
     */
    private Map<String, List<ConfigSource>> sources;

    private ConfigLoader() {
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from creating separate instances.
     */
    public static ConfigLoader getInstance() {
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null)
                    instance = new ConfigLoader();
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, ByteXorDecoder.decode(new byte[] {}, 135));
            return;
        }
        // Keeps the application context rather than the given one, so the singleton does not hold
        // on to a short-lived component.
        this.context = context.getApplicationContext();
    }

    public String getProperty(String key, String defaultValue) {
        // Passes a fixed package argument instead of null, so this does not use the caller's own
        // package name.
        return getPropertyFromPackage(key, defaultValue, ByteXorDecoder.decode(new byte[] {}, 2));
    }

    public synchronized String getPropertyFromPackage(String key, String defaultValue, String pkg) {
        if (context == null) {
            Log.e(TAG, ByteStringDecoder.decode(new byte[] {}, 158));
            return defaultValue;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, ByteXorDecoder.decode(new byte[] {}, 254));
            return defaultValue;
        }

        // A null package means the running app's own package.
        String targetPackage = pkg;
        if (targetPackage == null) {
            targetPackage = context.getPackageName();
        }

        if (sources == null) {
            sources = new HashMap<String, List<ConfigSource>>();
        }
        Log.d(TAG, ByteXorDecoder.decode(new byte[] {}, 78) + this.sources.size());
        List<ConfigSource> sources = this.sources.get(targetPackage);

        // Insertion order sets priority: a non-empty preference value hides the file value for the
        // same key.
        if (sources == null) {
            sources = new ArrayList<ConfigSource>();
            sources.add(new PrefsConfigSource(targetPackage));
            sources.add(new FileConfigSource(targetPackage));
            this.sources.put(targetPackage, sources);
        }

        String value = lookup(key, sources);

        // lookup returns "" when no source has the key, so with key "k" absent everywhere and
        // default "d", the result is "d".
        if (!TextUtils.isEmpty(value) && !"".equals(value)) {
            return value;
        }
        return defaultValue;
    }

    /**
     * Skips sources whose isAvailable is false and stops at the first non-empty value, so later
     * sources are only read when earlier ones miss. For the preferences source, isAvailable also
     * triggers its one-time import, which runs before its get.
     */
    private String lookup(String key, List<ConfigSource> sources) {
        String value = null;
        for (ConfigSource source : sources) {
            if (!source.isAvailable()) {
                continue;
            }
            value = source.get(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Decodes the bytes with a fixed charset and expects a top-level object holding an array of
     * objects, each with two string fields used as key and value. It returns null when the object
     * lacks the expected field and drops pairs with an empty key or value. A missing field in any
     * element throws JSONException and discards the whole parse.
     */
    private Map<String, String> parseJson(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject(new String(data, ByteStringDecoder.decode(new byte[] {}, 65)).trim());

        if (!json.has(ByteStringDecoder.decode(new byte[] {}, 188))) {
            return null;
        }
        JSONArray arr = json.getJSONArray(ByteStringDecoder.decode(new byte[] {}, 146));
        Map<String, String> config = new HashMap<String, String>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            String key = obj.getString(ByteStringDecoder.decode(new byte[] {}, 36));
            String value = obj.getString(ByteXorDecoder.decode(new byte[] {}, 203));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                config.put(key, value);
            }
        }
        return config;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns null after logging any
     * failure, such as a missing file. Both streams are closed in finally on every path.
     */
    private byte[] readBytes(File file) {
        FileInputStream iStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            iStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            outStream = new ByteArrayOutputStream(1024);
            while ((len = iStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, ByteStringDecoder.decode(new byte[] {}, 41), e);
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Holds the package name that subclasses use to find their files.
     */
    public abstract class BaseConfigSource implements ConfigSource {

        String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    public class PrefsConfigSource extends BaseConfigSource {

        /**
         * Set before the import is tried, so a skipped or failed import is not retried by this
         * source object.
         */
        private boolean loaded = false;
        /**
         * Snapshot of all preferences taken on the first get and never refreshed afterwards.
         */
        private Map<String, ?> values;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        private void loadFromPackageFile() {
            if (loaded) {
                return;
            }
            loaded = true;

            File cacheFileDir = new File(ByteStringDecoder.decode(new byte[] {}, 94));

            File configFile = null;
            if (cacheFileDir.exists()) {
                // Matches any entry whose path ends with the package name. Only the first entry
                // listFiles returns is used, and that order is not defined.
                FileFilter filter = new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file == null)
                            return false;
                        String path = file.getPath();
                        if (!TextUtils.isEmpty(path) && path.endsWith(packageName))
                            return true;
                        return false;
                    }
                };

                File[] files = cacheFileDir.listFiles(filter);

                if (files != null && files.length > 0) {
                    configFile = files[0];
                }
            }

            if (configFile == null || !configFile.exists()) {
                return;
            }

            String filename = configFile.getName();
            int index = filename.lastIndexOf(packageName);
            // An index of 0 or below means no prefix sits before the package name, so there is no
            // expected CRC to check against.
            if (index <= 0)
                return;

            try {
                SharedPreferences prefs = context.getSharedPreferences(ByteXorDecoder.decode(new byte[] {}, 50),
                    Context.MODE_PRIVATE);

                // The part of the file name before the package name is the expected CRC32 of its contents
                String hashCodeValue = filename.substring(0, index);
                String hashCodeKey = ByteStringDecoder.decode(new byte[] {}, 204) + packageName;
                // An equal stored CRC means this exact file was already imported, so it is not
                // read again.
                if (prefs.getString(hashCodeKey, "").equals(hashCodeValue)) {
                    Log.i(TAG, ByteStringDecoder.decode(new byte[] {}, 80));
                    return;
                }

                byte[] bytes = readBytes(configFile);
                if (bytes == null) {
                    Log.e(TAG,
                        ByteStringDecoder.decode(new byte[] {},
                            125));
                    return;
                }

                CRC32 crc = new CRC32();
                crc.update(bytes);
                // For example, a file named with prefix P followed by the package name is accepted
                // only when the formatted CRC of its bytes equals P exactly.
                String crcId = String.format(ByteStringDecoder.decode(new byte[] {}, 95), crc.getValue());

                if (!hashCodeValue.equals(crcId)) {
                    Log.e(TAG, ByteStringDecoder.decode(new byte[] {}, 100));
                    return;
                }

                Map<String, String> configMap = parseJson(bytes);
                // A null or empty map writes nothing, not even the CRC, so the next source object
                // checks this file again.
                if (configMap != null && configMap.size() > 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The CRC marker and the values go into one editor, so a successful commit
                    // records both together. commit writes synchronously and reports failure.
                    editor.putString(ByteStringDecoder.decode(new byte[] {}, 30) + packageName, crcId);

                    for (Map.Entry<String, String> item : configMap.entrySet()) {
                        editor.putString(item.getKey(), item.getValue());
                    }

                    if (editor.commit() == false) {
                        Log.e(TAG, ByteStringDecoder.decode(new byte[] {}, 179));
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, ByteStringDecoder.decode(new byte[] {}, 131),
                    e);
            }
        }

        @Override
        public boolean isAvailable() {
            loadFromPackageFile();
            return true;
        }

        @Override
        public String get(String key) {
            SharedPreferences prefs = context.getSharedPreferences(ByteStringDecoder.decode(new byte[] {}, 153),
                Context.MODE_PRIVATE);
            if (values == null) {
                values = prefs.getAll();
            }

            // Non-string preference values such as ints or booleans are reported as "" instead of
            // being converted.
            Object value = values.get(key);

            if (value == null) {
                return "";
            }
            if (value instanceof String)
                return (String) value;

            return "";
        }

    }

    public class FileConfigSource extends BaseConfigSource {

        private Map<String, String> properties;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        /**
         * The map is created before the read, so a missing or broken file leaves it empty and the
         * load is never retried. After that isAvailable stays true and get returns "".
         */
        private void loadFromFile() {
            if (properties == null) {
                properties = new HashMap<String, String>();
                File file = new File(ByteStringDecoder.decode(new byte[] {}, 227) + packageName);
                byte[] bytes = readBytes(file);
                if (bytes == null) {
                    Log.e(TAG,
                        ByteStringDecoder.decode(new byte[] {}, 195));
                    return;
                }

                try {
                    Map<String, String> configMap = parseJson(bytes);
                    if (configMap != null) {
                        properties.putAll(configMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean isAvailable() {
            // True once a load has been tried, even if it found nothing, or when the package's
            // config file exists. Otherwise lookup skips this source without reading anything.
            return !(properties == null) || new File(ByteStringDecoder.decode(new byte[] {}, 184) + packageName).exists();
        }

        @Override
        public String get(String key) {
            loadFromFile();

            // A missing key gives null, which is normalized to "" like an empty value.
            String value = properties.get(key);

            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        }
    }

    /**
     * lookup calls isAvailable before get on each source, and treats an empty or null result from
     * get as a miss.
     */
    public interface ConfigSource {
        boolean isAvailable();

        String get(String key);
    }
}
