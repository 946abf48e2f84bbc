/*
 * Verifies that the running app carries what a manifest description in its assets expects, and
 * throws when it does not. doTask reads that asset, parses it into a ManifestData, obtains an
 * InstalledManifest for the app, and then runs each check. The checks append text to the shared
 * problems list rather than failing at once. Components are matched by name through maps keyed by
 * name, and receiver intent filters are compared part by part. Meta-data values and resource names
 * are looked up through the Context, and one asset-borne JSON setting is checked when
 * MiitHelper.isOutward is true. finish runs from doTask's finally block and turns a non-empty list
 * into a single IllegalArgumentException.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.InstalledManifest;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares the installed app's components, meta-data and resources with the expected ones
 * and throws if any of them differ.
 */
class PackageChecker extends SafetyTask {

    /**
     * Messages collected by every check during doTask. The list is never cleared, so a second
     * doTask on the same instance still reports the first run's entries.
     */
    private ArrayList<String> problems;

    private Context context;

    public PackageChecker(Context context) {
        problems = new ArrayList<>();
        // Only the application context is held, and it serves every asset open, resource lookup
        // and package-name query below.
        this.context = context.getApplicationContext();
    }

    /**
     * Joins the problems, each followed by a decoded separator, and logs them between a decoded
     * prefix and suffix. When the joined text is empty, a decoded placeholder is logged instead.
     * Because it runs from doTask's finally block, an exception thrown here replaces any exception
     * still propagating from the checks.
     */
    private void finish() {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = problems.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next() + ByteXorDecoder.decode(new byte[]{}, 22));
        }

        if (TextUtils.isEmpty(builder.toString())) {
            builder.append(ByteStringDecoder.decode(new byte[]{}, 105));
        }

        String content = ByteXorDecoder.decode(new byte[]{}, 222)
                + builder.toString() + ByteXorDecoder.decode(new byte[]{}, 122);
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 82), content);
        // Whether to throw depends on the list itself, not on the joined text used for logging.
        if (!problems.isEmpty()) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 31)
                    + builder.toString() + ByteStringDecoder.decode(new byte[]{}, 201));
        }
    }

    /**
     * Skips entirely when nothing is expected. A null installed bundle makes every expected name a
     * problem. Otherwise a name whose installed value is missing, empty or not a string is
     * reported. A differing value is reported only when the expected value is non-empty, so an
     * empty expected value checks presence alone. Example: expected "1" against installed "2" adds
     * one entry.
     */
    private void checkMetaData(ManifestData local, InstalledManifest installed) {
        ArrayList<MetaDataInfo> localList = local.getMetaDataList();
        BaseBundle installedList = installed.getMetaData();

        if (localList.isEmpty()) {
            return;
        }
        if (installedList == null) {
            Iterator<MetaDataInfo> iterator = localList.iterator();
            while (iterator.hasNext()) {
                MetaDataInfo dataInfo = iterator.next();
                problems.add(ByteStringDecoder.decode(new byte[]{}, 209) + dataInfo.getName());
            }
        } else {
            Iterator<MetaDataInfo> iterator = localList.iterator();
            while (iterator.hasNext()) {
                MetaDataInfo dataInfo = iterator.next();
                String name = dataInfo.getName();
                String value = dataInfo.getValue();
                String installedMetaData = installedList.getString(name);

                if (TextUtils.isEmpty(installedMetaData)) {
                    problems.add(ByteStringDecoder.decode(new byte[]{}, 98) + name);
                } else if (!TextUtils.isEmpty(value) && !value.equals(installedMetaData)) {
                    problems.add(ByteStringDecoder.decode(new byte[]{}, 111) + name);
                }
            }
        }
    }

    /**
     * Requires each expected service name to be a key in the installed services map. Extra
     * installed services are not reported.
     */
    private void checkServices(ManifestData local, InstalledManifest installed) {
        Map<String, ComponentEntry> map = installed.getServices();
        Iterator<ComponentEntry> iterator = local.getServices().iterator();
        for (; iterator.hasNext(); ) {
            ComponentEntry entry = iterator.next();
            String name = entry.getName();
            if (map.get(name) == null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 3) + name);
            }
        }
    }

    /**
     * Reports any name from the blocked-receiver list that appears as a key in the installed
     * receiver map; this is the reverse of the test in checkServices.
     */
    private void checkDisallowedReceivers(ManifestData local, InstalledManifest installed) {
        Map<String, ActivityEntry> map = installed.getReceivers();
        Iterator<ActivityEntry> iterator = local.getBlockedReceivers().iterator();
        for (; iterator.hasNext(); ) {
            ActivityEntry entry = iterator.next();
            String name = entry.getName();
            if (map.get(name) != null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 208) + name);
            }
        }
    }

    /**
     * Uses the same presence test as checkDisallowedReceivers, but against the installed
     * components map.
     */
    private void checkDisallowedServices(ManifestData local, InstalledManifest installed) {
        Map<String, ComponentEntry> map = installed.getComponents();
        Iterator<ComponentEntry> iterator = local.getDisallowedServices().iterator();
        for (; iterator.hasNext(); ) {
            ComponentEntry entry = iterator.next();
            String name = entry.getName();
            if (map.get(name) != null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 77) + name);
            }
        }
    }

    @Override
    public void doTask() {
        // Declared outside the try so the finally block can close whatever was opened.
        InputStream manifestInputStream = null;
        try {
            try {
                manifestInputStream = context.getAssets().open(ByteXorDecoder.decode(new byte[]{}, 124));
            } catch (IOException e) {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 185),
                        ByteXorDecoder.decode(new byte[]{}, 17), e);
            }

            // A missing asset is recorded as a problem. The return still passes through finally,
            // so finish throws.
            if (manifestInputStream == null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 232));
                return;
            }

            byte[] bytes = null;
            try {
                bytes = readAll(manifestInputStream);
            } catch (IOException e) {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 20),
                        ByteStringDecoder.decode(new byte[]{}, 23), e);
            }
            // Reached when reading failed. Only a log entry is written on this path, so it adds no
            // problem.
            if (bytes == null) {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 83), ByteStringDecoder.decode(new byte[]{}, 117));
                return;
            }

            // Parsing works on the in-memory copy, while the asset stream stays open until the
            // finally block.
            ManifestData local = ManifestParser2.parse(context, new ByteArrayInputStream(bytes));
            if (local == null) {
                problems.add(ByteXorDecoder.decode(new byte[]{}, 78));
                return;
            }
            InstalledManifest installed = ManifestParser.parseManifest(context);
            if (installed == null) {
                problems.add(ByteXorDecoder.decode(new byte[]{}, 213));
                return;
            }
            // The checks run only after both manifests parsed, in this order. Each one adds to
            // problems without stopping the others.
            checkReceivers(local, installed);
            checkDisallowedServices(local, installed);
            checkDisallowedReceivers(local, installed);
            checkServices(local, installed);
            checkMetaData(local, installed);
            checkOutwardConfig();
            checkResourceNames(local);
        } finally {
            // Closing comes before finish, so the stream is released even when finish throws.
            FileUtils.closeQuietly(manifestInputStream);
            finish();
        }
    }

    /**
     * Looks up each expected receiver by name in the installed activities map. A missing entry, or
     * one with a different theme value, is reported and its filters are skipped; otherwise its
     * intent filters are compared. Then every name on the disallowed list that is present in the
     * same map is reported.
     */
    private void checkReceivers(ManifestData local, InstalledManifest installed) {
        ArrayList<ActivityEntry> localReceivers = local.getReceivers();
        ArrayList<ActivityEntry> blockList = local.getDisallowedReceivers();
        Map<String, ActivityEntry> installedReceivers = installed.getActivities();

        Iterator<ActivityEntry> iterator = localReceivers.iterator();
        for (; iterator.hasNext(); ) {
            ActivityEntry entry = iterator.next();
            String name = entry.getName();
            ActivityEntry installedEntry = installedReceivers.get(name);
            if (installedEntry == null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 50) + name);
                continue;
            } else if (entry.getTheme() != installedEntry.getTheme()) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 27) + name);
                continue;
            } else {
                compareIntentFilters(entry.getIntentFilters(), installedEntry.getIntentFilters(), name);
            }
        }

        iterator = blockList.iterator();
        for (; iterator.hasNext(); ) {
            ActivityEntry entry = iterator.next();
            String name = entry.getName();
            ActivityEntry installedEntry = installedReceivers.get(name);
            if (installedEntry != null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 97) + name);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward is true. Reads a JSON asset and follows three nested
     * keys, where the first two values are themselves JSON text. The innermost value must be
     * non-empty and must not equal one decoded value. A missing key at any level records the same
     * problem. An IOException records a problem only if the asset never opened; a JSONException is
     * just logged.
     */
    private void checkOutwardConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(ByteXorDecoder.decode(new byte[]{}, 2));
            if (in == null) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 198));
                return;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, and the pieces are joined without them before
            // parsing.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            JSONObject configJson = new JSONObject(builder.toString());
            String cloudJson = JsonParser.getString(configJson, ByteXorDecoder.decode(new byte[]{}, 138));
            if (!TextUtils.isEmpty(cloudJson)) {
                String plsJson = JsonParser.getString(new JSONObject(cloudJson), ByteXorDecoder.decode(new byte[]{}, 28));
                if (!TextUtils.isEmpty(plsJson)) {
                    String serviceAreaStr = JsonParser.getString(new JSONObject(plsJson),
                            ByteXorDecoder.decode(new byte[]{}, 108));
                    if (TextUtils.isEmpty(serviceAreaStr) || serviceAreaStr.equals(ByteXorDecoder.decode(new byte[]{}, 147))) {
                        problems.add(ByteStringDecoder.decode(new byte[]{}, 51));
                        return;
                    }
                    // A usable innermost value ends the check with no problem.
                    return;
                }
            }
            // Reached when the first or second level is missing or empty.
            problems.add(ByteStringDecoder.decode(new byte[]{}, 51));
        } catch (IOException e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 249),
                    ByteStringDecoder.decode(new byte[]{}, 4), e);
            // in stays null only if open itself threw, so a read failure after opening is logged
            // without adding a problem.
            if (in == null) {
                problems.add(ByteXorDecoder.decode(new byte[]{}, 108));
            }
        } catch (JSONException e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 142),
                    ByteXorDecoder.decode(new byte[]{}, 122), e);
        } finally {
            // Errors while closing are ignored, since the outcome has already been recorded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Works on copies of both lists. Every remote filter that matches some local filter is removed
     * from the remote copy, and every local filter that matched anything is removed from the local
     * copy. A leftover on either side reports token. Example: local [A] and remote [A2, B], where
     * A matches only A2, leave [B] in the remote copy, so one problem is added. Two empty lists
     * leave nothing and add no problem.
     */
    private void compareIntentFilters(ArrayList<IntentFilter> local, ArrayList<IntentFilter> remote, String token) {
        ArrayList<IntentFilter> tmpRemote = new ArrayList<IntentFilter>();
        ArrayList<IntentFilter> tmpLocal = new ArrayList<IntentFilter>();
        int localSize = local.size();
        int remoteSize = remote.size();

        // If one side is empty, the other is copied whole, so any filter present on only one side
        // counts as a mismatch.
        if (localSize == 0) {
            tmpRemote.addAll(remote);
        } else if (remoteSize == 0) {
            tmpLocal.addAll(local);
        } else {
            tmpLocal.addAll(local);
            tmpRemote.addAll(remote);

            for (int i = 0; i < localSize; i++) {
                IntentFilter localFilter = local.get(i);
                boolean match = false;
                // A single local filter may match, and remove, several remote filters.
                for (int j = 0; j < remoteSize; j++) {
                    IntentFilter remoteFilter = remote.get(j);
                    if (matchFilters(localFilter, remoteFilter)) {
                        match = true;
                        tmpRemote.remove(remoteFilter);
                    }
                }
                if (match) {
                    tmpLocal.remove(localFilter);
                }
            }

        }

        if (tmpRemote.size() > 0 || tmpLocal.size() > 0) {
            problems.add(ByteStringDecoder.decode(new byte[]{}, 152) + token);
        }
    }

    /**
     * Two filters match only when all five parts match, and the first failing part ends the test.
     */
    private boolean matchFilters(IntentFilter local, IntentFilter remote) {
        if (!matchFilterPart(local, remote, 0)) {
            return false;
        } else if (!matchFilterPart(local, remote, 1)) {
            return false;
        } else if (!matchFilterPart(local, remote, 2)) {
            return false;
        } else if (!matchFilterPart(local, remote, 3)) {
            return false;
        } else if (!matchFilterPart(local, remote, 4)) {
            return false;
        } else {
            return true;
        }
    }

    // part: 0 actions, 1 categories, 2 data schemes, 3 data authorities (hosts), 4 data paths
    private boolean matchFilterPart(IntentFilter local, IntentFilter remote, int part) {
        // A part outside 0 to 4 leaves both counts at zero and therefore matches.
        int localCount = 0;
        int remoteCount = 0;
        if (part == 0) {
            localCount = local.countActions();
            remoteCount = remote.countActions();
        } else if (part == 1) {
            localCount = local.countCategories();
            remoteCount = remote.countCategories();
        } else if (part == 2) {
            localCount = local.countDataSchemes();
            remoteCount = remote.countDataSchemes();
        } else if (part == 3) {
            localCount = local.countDataAuthorities();
            remoteCount = remote.countDataAuthorities();
        } else if (part == 4) {
            localCount = local.countDataPaths();
            remoteCount = remote.countDataPaths();
        }

        // Equal counts are required before any item is compared.
        if (localCount != remoteCount) {
            return false;
        }

        // Each local item must equal some remote item. Only local items are looked up, so with
        // duplicates, local {a, a} against remote {a, b} still passes.
        for (int i = 0; i < localCount; i++) {
            boolean match = false;
            String localPart = null;
            String remotePart = null;
            for (int j = 0; j < remoteCount; j++) {
                if (part == 0) {
                    localPart = local.getAction(i);
                    remotePart = remote.getAction(j);
                } else if (part == 1) {
                    localPart = local.getCategory(i);
                    remotePart = remote.getCategory(j);
                } else if (part == 2) {
                    localPart = local.getDataScheme(i);
                    remotePart = remote.getDataScheme(j);
                } else if (part == 3) {
                    // Authorities are compared by host alone, so ports are not checked. Paths are
                    // compared by their path string, without their pattern type.
                    localPart = local.getDataAuthority(i).getHost();
                    remotePart = remote.getDataAuthority(j).getHost();
                } else if (part == 4) {
                    localPart = local.getDataPath(i).getPath();
                    remotePart = remote.getDataPath(j).getPath();
                }
                if (localPart.equals(remotePart)) {
                    match = true;
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads in 4096-byte chunks until end of stream and returns every byte. The stream is left
     * open for the caller to close.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (; ; ) {
            int n = in.read(buf);
            if (n == -1) {
                break;
            }
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Each expected name must resolve through Resources.getIdentifier in this app's package, with
     * the resource type given by a decoded string for each list. getIdentifier returns 0 for an
     * unknown name, which counts as missing. Each list reports its own kind of problem.
     */
    private void checkResourceNames(ManifestData local) {
        ArrayList<String> localStrings = local.getStringNames();
        ArrayList<String> localDrawables = local.getDrawableNames();
        ArrayList<String> localLayouts = local.getLayoutNames();

        Iterator<String> iterator = localStrings.iterator();
        for (;iterator.hasNext();) {
            String name = iterator.next();
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            if (res.getIdentifier(name, ByteStringDecoder.decode(new byte[]{}, 167), packageName) <= 0) {
                problems.add(ByteStringDecoder.decode(new byte[]{}, 155) + name);
            }
        }

        iterator = localDrawables.iterator();
        for (;iterator.hasNext();) {
            String name = iterator.next();
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            if (res.getIdentifier(name, ByteStringDecoder.decode(new byte[]{}, 174), packageName) <= 0) {
                problems.add(ByteXorDecoder.decode(new byte[]{}, 57) + name);
            }
        }

        iterator = localLayouts.iterator();
        for (; iterator.hasNext(); ) {
            String name = iterator.next();
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            if (res.getIdentifier(name, ByteStringDecoder.decode(new byte[]{}, 251), packageName) <= 0) {
                problems.add(ByteXorDecoder.decode(new byte[]{}, 148) + name);
            }
        }
    }
}
