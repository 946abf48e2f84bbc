/*
 * Keeps one device identifier in several places: app SharedPreferences files and files under
 * external storage. Each place is an IdStore, and every concrete store is a LockedIdStore, which
 * guards reads and writes with a read-write lock. The singleton must have init called first to
 * build the stores. After that, saveId writes to two of the stores, getAnyId reads three
 * preference stores in a fixed priority order, and fillDeviceInfo copies each store's current
 * value into a DeviceInfo. File stores read the first existing candidate file and only create
 * files that do not yet exist; preference stores need ContextHolder.context to be set.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.logging.ByteEncoder;
import com.vivo.mobilead.antifraud.logging.StringDecoder;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DeviceIdManager {

    private static String emptyValue = "";
    private IdStore sdCardStore;
    private IdStore defaultPrefsStore;
    private IdStore packageHashStore;
    private IdStore fileListStore;
    private IdStore externalDirStore;
    private IdStore packageStore;

    private static DeviceIdManager instance;

    /**
     * Creates the instance lazily, checking it again inside the class lock so two threads racing
     * on the first call still build only one.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    private DeviceIdManager() {

    }


    /**
     * Asks each store in list order and returns the first non-empty value; an exception from one
     * store is swallowed so the next store is still tried, and emptyValue is returned when none
     * has a value.
     */
    private static String firstNonEmpty(List<IdStore> stores) {
        for (IdStore store : stores) {
            try {
                String s = store.getId();
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            } catch (Throwable t) {
            }
        }
        return emptyValue;
    }

    /**
     * Calls getId on all six stores without null checks, so init must have completed; if an
     * earlier constructor in init threw, the fields after it stay null and this throws
     * NullPointerException.
     */
    public final void fillDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfo.setPackageHashId(packageHashStore.getId());
        deviceInfo.setSdCardId(sdCardStore.getId());
        deviceInfo.setDefaultPrefsId(defaultPrefsStore.getId());
        deviceInfo.setFileListId(fileListStore.getId());
        deviceInfo.setPackageId(packageStore.getId());
        deviceInfo.setExternalDirId(externalDirStore.getId());
        deviceInfo.setAnyId(getAnyId());
    }

    /**
     * Only the package-hash preference store and the SD-card file store receive the id; before
     * init both are null and the call does nothing.
     */
    public final void saveId(String id) {
        if (packageHashStore != null) {
            packageHashStore.setId(id);
        }
        if (sdCardStore != null) {
            sdCardStore.setId(id);
        }
    }

    /**
     * The constructors run in this order inside one try, so an exception in one leaves every later
     * store unassigned. Note that deviceId is passed to ExternalDirFileStore, where it becomes
     * part of the file name.
     */
    public final synchronized void init(String deviceId, String appId) {
        try {
            packageHashStore = new PackageHashPrefsStore(appId);
            sdCardStore = new SdCardFileStore(appId, deviceId);
            defaultPrefsStore = new DefaultPrefsStore();
            fileListStore = new SingleFilePathStore();
            packageStore = new PackagePrefsStore();
            externalDirStore = new ExternalDirFileStore(deviceId);
        } catch (Exception ignore) {
        }
    }

    public final synchronized String getSdCardId() {
        if (sdCardStore == null) {
            return emptyValue;
        }
        return sdCardStore.getId();
    }


    /**
     * Priority order is packageHashStore, then packageStore, then defaultPrefsStore; null stores
     * are skipped. Exceptions need no handling here because LockedIdStore.getId already turns
     * failures into emptyValue.
     */
    public final synchronized String getAnyId() {
        List<IdStore> allStores = new ArrayList<>();
        if (packageHashStore != null) {
            allStores.add(packageHashStore);
        }

        if (packageStore != null) {
            allStores.add(packageStore);
        }

        if (defaultPrefsStore != null) {
            allStores.add(defaultPrefsStore);
        }

        for (IdStore store : allStores) {
            String s = store.getId();
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return emptyValue;
    }

    public final synchronized String getPackageHashId() {
        if (packageHashStore == null) {
            return emptyValue;
        }
        return packageHashStore.getId();
    }

    public interface IdStore {
        String getId();

        void setId(String id);
    }

    /**
     * Serialises writers against readers with a fair ReentrantReadWriteLock; subclasses supply
     * readValue and writeValue, which run only while the matching lock is held.
     */
    public abstract static class LockedIdStore implements IdStore {

        private ReadWriteLock rwl = new ReentrantReadWriteLock(true);

        public abstract void writeValue(String id);

        @Override
        public final String getId() {
            try {
                // Readers wait at most 50 ms; on timeout, interruption or any exception from
                // readValue the caller gets emptyValue, so a slow concurrent write makes reads
                // look empty rather than blocking. readValue itself may still return null.
                if (rwl.readLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
                    try {
                        return readValue();
                    } finally {
                        rwl.readLock().unlock();
                    }
                }
            } catch (Exception ignore) {
            }
            return emptyValue;
        }

        public abstract String readValue();

        @Override
        public void setId(String id) {
            // Null or empty ids are dropped, so a store can never be cleared through setId.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                // The writer waits without a timeout, and the unlock in finally releases the lock
                // even when writeValue throws.
                rwl.writeLock().lock();
                writeValue(id);
            } catch (Exception ignore) {
            } finally {
                rwl.writeLock().unlock();
            }
        }
    }

    /**
     * Has a single candidate path, basePath, which is resolved relative to the external storage
     * root.
     */
    public static final class SingleFilePathStore extends FileIdStore {

        private static final String basePath = StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 120));

        private List<String> paths = new ArrayList<>();

        public SingleFilePathStore() {
            paths.add(basePath);
        }

        @Override
        public final List<String> getPaths() {
            return paths;
        }
    }

    /**
     * Both the preference file name and the key are fixed strings decoded on every call.
     */
    public static final class DefaultPrefsStore extends PrefsIdStore {

        @Override
        public final String getPrefsName() {
            return StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 45));
        }

        @Override
        public final String getKeyName() {
            return StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 134));
        }
    }

    /**
     * Maps an id onto files named by getPaths, each taken relative to the external storage root;
     * reads use the first file that exists.
     */
    public abstract static class FileIdStore extends LockedIdStore {

        public abstract List<String> getPaths();

        @Override
        public String readValue() {
            String result = "";
            try {
                // Returns null when ByteEncoder reports this feature disabled, before any option
                // or file is checked.
                if (!ByteEncoder.isEnabled(ByteStringDecoder.decode(new byte[]{48, 114, 122, 89, 113, 115, 87, 115, 121, 79,
                        97, 87, 56, 52, 72, 115, 104, 102, 97, 70, 55, 73, 80, 116, 119, 53, 72, 85, 108, 100, 71, 79, 121,
                        53, 80, 72, 103, 116, 67, 101, 51, 53, 80, 77, 110, 56, 117, 69, 49, 112, 102, 81, 108, 81, 61, 61,
                        10}, 179))) {
                    return null;
                }

                Set<String> blocked = VivoAntiFraud.option.getBlockedItems();
                // A matching entry in the SDK option's blocked set makes the read return
                // emptyValue without touching storage.
                if (blocked != null && blocked.contains(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 206)))) {
                    return emptyValue;
                }

                List<String> paths = getPaths();
                // Returns the contents of the first path whose file exists; a read failure on one
                // file falls through to the next path. If no file exists, result stays "", while a
                // null or empty path list gives null.
                if (paths != null && paths.size() != 0) {
                    String base = getExternalRoot();
                    for (String path : paths) {
                        File file = new File(base + File.separator + path);
                        try {
                            if (file.exists()) {
                                return ByteEncoder.readFile(file);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                } else {
                    result = null;
                }
            } catch (Exception ignore) {
            }
            return result;
        }

        @Override
        public final void writeValue(String id) {
            try {
                // The write is subject to the same enabled flag and blocked-item check as the
                // read, each of which aborts it silently.
                if (!ByteEncoder.isEnabled(ByteStringDecoder.decode(new byte[]{}, 148))) {
                    return;
                }

                Set<String> blocked = VivoAntiFraud.option.getBlockedItems();
                if (blocked != null && blocked.contains(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 89)))) {
                    return;
                }

                List<String> paths = getPaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }

                String base = getExternalRoot();
                for (String path : paths) {
                    File file = new File(base + File.separator + path);
                    try {
                        // Existing files are never overwritten, so the first value written to a
                        // path stays there; only paths without a file are filled.
                        if (file.exists()) {
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        // write to a temporary file first, then move it into place
                        String tempFile = file.getPath() + ByteStringDecoder.decode(new byte[]{}, 91);
                        File tf = new File(tempFile);
                        Writer writer = null;
                        try {
                            // When StringDecoder.isValid(id) returns true, the IOException is
                            // thrown before any file is opened, so nothing is written for this
                            // path and the loop continues with the next.
                            if (StringDecoder.isValid(id)) {
                                throw new IOException(ByteXorDecoder.decode(new byte[]{75, 34, 78, 43, 11, 100, 22, 54, 84, 45, 89, 60, 79, 111, 10, 103, 23, 99, 26}, 45));
                            }
                            writer = new FileWriter(tf);
                            writer.write(id);
                        } finally {
                            if (writer != null) {
                                writer.close();
                            }
                        }

                        // The content is written to a sibling temporary file first and then
                        // renamed onto the target, so a reader never sees a half-written target
                        // file.
                        tf.renameTo(file);
                    } catch (Exception ignore) {
                    }
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Every stored path is appended to this absolute primary external storage directory with a
         * separator between them.
         */
        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

    }

    /**
     * Builds five candidate paths, one under each entry of rootDirs; the first root is "", so that
     * candidate is simply fileName under the storage root (File collapses the doubled separator).
     */
    public static final class ExternalDirFileStore extends FileIdStore {

        private static final String baseName = StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 108));
        private static final String[] rootDirs = new String[]{
                "",
                StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 161)),
                StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 161)),
                StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 235)),
                StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 141))
        };

        private String fileName;
        private List<String> paths;

        public ExternalDirFileStore(String appId) {
            // The constructor parameter is joined to baseName, and the result is the file name
            // used in every candidate path and as the second argument to SMSDK.xx6 when reading.
            this.fileName = baseName + appId;
            this.paths = new ArrayList<>();
            for (String rootDir : rootDirs) {
                paths.add(rootDir + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getPaths() {
            return paths;
        }

        @Override
        public final String readValue() {
            // An empty or null raw value becomes "", so SMSDK.xx6 is only called on real content.
            String id = super.readValue();
            if (TextUtils.isEmpty(id)) {
                return "";
            }

            return SMSDK.xx6(id, fileName);
        }
    }

    /**
     * Uses one path per rootDirs entry, each ending in fileSuffix followed by the deviceId given
     * to the constructor; name is kept only for setId.
     */
    public static final class SdCardFileStore extends FileIdStore {

        private static final String fileSuffix = StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 194));

        private static final String[] rootDirs = {};
        private String name;
        private List<String> paths;

        public SdCardFileStore(String name, String deviceId) {
            this.name = name;
            String fileName = fileSuffix + deviceId;
            this.paths = new ArrayList<>();
            for (int i = 0; i < rootDirs.length; i++) {
                paths.add(rootDirs[i] + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getPaths() {
            return paths;
        }

        // stores the encoded combination of name and id; nothing is stored if encoding fails
        @Override
        public final void setId(String id) {
            try {
                // The stored string is the encoded bytes of name, a separator and the id, so getId
                // returns that encoded form rather than the raw id; the empty check and write lock
                // of LockedIdStore still apply.
                super.setId(ByteEncoder.encode((name + ByteXorDecoder.decode(new byte[]{}, 214) + id).getBytes()));
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Stores the id as a string under getKeyName in the private preference file named by
     * getPrefsName; subclasses only supply these two names.
     */
    public abstract static class PrefsIdStore extends LockedIdStore {
        @Override
        public final void writeValue(String id) {
            try {
                String prefsName = getPrefsName();
                String keyName = getKeyName();
                // A missing preference name or key makes the write a silent no-op, which happens
                // for PackageHashPrefsStore whenever its hash could not be built.
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(keyName)) {
                    return;
                }

                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs == null) {
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(keyName, id);
                // apply() updates the in-memory preferences at once and writes them to disk
                // asynchronously, so this call does not wait for disk I/O.
                editor.apply();
            } catch (Exception ignore) {
            }
        }

        public abstract String getPrefsName();

        public abstract String getKeyName();

        @Override
        public String readValue() {
            try {
                String prefsName = getPrefsName();
                String keyName = getKeyName();
                // Returns null when either name is missing or no context is set. A key that has
                // never been written reads as emptyValue, and so does any exception.
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(keyName)) {
                    return null;
                }

                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs == null) {
                    return null;
                }
                return prefs.getString(keyName, emptyValue);
            } catch (Exception ignore) {
            }
            return emptyValue;
        }

        /**
         * Depends on ContextHolder.context having been set elsewhere; without it every preference
         * store reads null and writes nothing.
         */
        private static SharedPreferences getPrefs(String prefsName) {
            Context context = ContextHolder.context;
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public static final class PackagePrefsStore extends PrefsIdStore {
        private static final String nameSuffix = StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 172));

        /**
         * Recomputed on each call from the current package name plus nameSuffix, then encoded; it
         * returns null until a context is available.
         */
        @Override
        public final String getPrefsName() {
            Context context = ContextHolder.context;
            if (context == null) {
                return null;
            }
            return ByteEncoder.encode(context.getPackageName() + nameSuffix);
        }

        @Override
        public final String getKeyName() {
            // The key is the same encoded string as the file name, so one value lives under a key
            // equal to its file's name.
            return getPrefsName();
        }

        @Override
        public final String readValue() {
            // Raw values are passed through SMSDK.xx6 together with the preference name, and an
            // empty or missing value short-circuits to emptyValue.
            String id = super.readValue();
            if (TextUtils.isEmpty(id)) {
                return emptyValue;
            }

            return SMSDK.xx6(id, getPrefsName());
        }
    }

    public static final class PackageHashPrefsStore extends PrefsIdStore {
        private String hash;

        /**
         * The hash is computed once from appId, a separator and the package name; if there is no
         * context or encoding throws, hash stays null and both names are null, so reads return
         * null and writes do nothing.
         */
        public PackageHashPrefsStore(String appId) {
            Context context = ContextHolder.context;
            if (context == null) {
                return;
            }
            try {
                hash = ByteEncoder.encode(appId + ByteXorDecoder.decode(new byte[]{}, 7) + context.getPackageName());
            } catch (Exception ignore) {
            }
        }

        @Override
        public final String getPrefsName() {
            return hash;
        }

        @Override
        public final String getKeyName() {
            return hash;
        }
    }

    /**
     * A preference store whose file name and key are two fixed decoded strings, computed once when
     * the class loads.
     */
    public static final class SharedPrefsDeviceStore extends PrefsIdStore {
        private static final String prefsName = StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 21));
        private static final String keyName = StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 109));

        @Override
        public final String getPrefsName() {
            return prefsName;
        }

        @Override
        public final String getKeyName() {
            return keyName;
        }
    }
}
