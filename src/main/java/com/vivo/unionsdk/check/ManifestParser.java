/*
 * Builds an InstalledManifest for the running app by reading its own package archive through
 * reflection. parseManifest gets the app's ApplicationInfo and creates a parser object from a
 * class named by a decoded string. It calls a declared (File, int) method on that parser with the
 * archive path, then reads five declared fields off the returned package object. The add helpers
 * copy activities, receivers, services, a name list and a meta-data Bundle into the result, and
 * any failure yields null.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.InstalledManifest;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ManifestParser {

    /*
     * Reflectively parses this app's package archive (its sourceDir) and
     * collects the declared components and meta-data. Returns null on failure.
     */
    public static InstalledManifest parseManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo;
        //获取应用信息
        try {
            // Flags 0 asks only for the basic ApplicationInfo. Its sourceDir gives the archive
            // path that is parsed below.
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (applicationInfo == null) {
            return null;
        }

        InstalledManifest result;
        try  {
            result = new InstalledManifest();
            // Both argument arrays are null, so newInstance uses the class's no-argument declared
            // constructor.
            Object parser = newInstance(ByteXorDecoder.decode(new byte[]{}, 55), null, null);

            // The lookup covers only methods declared on the parser's own class with a (File, int)
            // signature. If none matches, it throws NoSuchMethodException, which the catch below
            // turns into null.
            Method m = findDeclaredMethod(parser, ByteStringDecoder.decode(new byte[]{}, 28), File.class, int.class);
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            Object pkg = m.invoke(parser, new File(applicationInfo.sourceDir), 0);
            Field activitiesField = findDeclaredField(pkg, ByteXorDecoder.decode(new byte[]{}, 19));
            Object activities = activitiesField.get(pkg);
            // Activities go in with FALSE and become regular components. Receivers go in with TRUE
            // and become background components.
            addActivities(result, activities, Boolean.FALSE);
            Field receiversField = findDeclaredField(pkg, ByteXorDecoder.decode(new byte[]{}, 127));
            Object receivers = receiversField.get(pkg);
            addActivities(result, receivers, Boolean.TRUE);

            Field servicesField = findDeclaredField(pkg, ByteStringDecoder.decode(new byte[]{}, 7));
            Object services = servicesField.get(pkg);
            addServices(result, services);

            Field namesField = findDeclaredField(pkg, ByteXorDecoder.decode(new byte[]{}, 247));
            // If a field holds another type, the cast raises ClassCastException, and the catch
            // handles it like any other failure.
            ArrayList<String> names = (ArrayList<String>) namesField.get(pkg);
            addNames(result, names);

            Field metaDataField = findDeclaredField(pkg, ByteStringDecoder.decode(new byte[]{}, 248));
            Bundle mMetaData = (Bundle) metaDataField.get(pkg);
            addMetaData(result, mMetaData);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 180), ByteStringDecoder.decode(new byte[]{}, 193), e);
            return null;
        }
        return result;
    }

    /**
     * Unlike findDeclaredField, this uses getField, so it finds only public fields, though these
     * may come from a superclass.
     */
    private static Field findField(Object obj, String name) throws NoSuchFieldException {
        Class<?> cls = obj.getClass();
        Field f = cls.getField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * For each parsed object, reads the ActivityInfo from a declared field and the IntentFilter
     * list from a public field. A null list adds no filters. A null element makes obj.getClass()
     * throw NullPointerException.
     */
    private static void addActivities(InstalledManifest result, Object activities, Boolean receivers) throws IllegalAccessException, NoSuchFieldException {
        ArrayList activityList = (ArrayList) activities;

        if (activityList == null) {
            return;
        }
        for (Object activityInfo : activityList) {
            Field intentFilterField = findDeclaredField(activityInfo, ByteXorDecoder.decode(new byte[]{}, 132));
            ActivityInfo info = (ActivityInfo) intentFilterField.get(activityInfo);
            ActivityEntry activityEntry = new ActivityEntry(info.name);
            activityEntry.setTheme(info.theme);
            Field systemActionsField = findField(activityInfo, ByteStringDecoder.decode(new byte[]{}, 47));
            ArrayList<IntentFilter> systemActions = (ArrayList<IntentFilter>) systemActionsField.get(activityInfo);
            if (systemActions != null) {
                for (IntentFilter systemAction : systemActions) {
                    activityEntry.addIntentFilter(systemAction);
                }
            }
            if (receivers) {
                result.addBackgroundComponent(activityEntry);
            } else {
                result.addComponent(activityEntry);
            }
        }
    }

    /**
     * Each service adds only its ServiceInfo name, as a plain background ComponentEntry. No intent
     * filters are copied.
     */
    private static void addServices(InstalledManifest result, Object services) throws IllegalAccessException, NoSuchFieldException {
        ArrayList serviceList = (ArrayList) services;
        if (serviceList == null) {
            return;
        }
        for (Object serviceInfo : serviceList) {
            Field serviceInfoField = findDeclaredField(serviceInfo, ByteXorDecoder.decode(new byte[]{}, 203));
            ServiceInfo info = (ServiceInfo) serviceInfoField.get(serviceInfo);
            result.addBackgroundComponent(new ComponentEntry(info.name));
        }
    }

    /**
     * Each name becomes a plain ComponentEntry among the regular components. This method does not
     * check for duplicates.
     */
    private static void addNames(InstalledManifest result, ArrayList<String> nameList) {
        if (nameList == null) {
            return;
        }
        for (String name : nameList) {
            result.addComponent(new ComponentEntry(name));
        }
    }

    /**
     * A null Bundle skips setMetaData entirely.
     */
    private static void addMetaData(InstalledManifest result, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        result.setMetaData(metaData);
    }


    /**
     * A null constructorArgumentsTypes selects the no-argument declared constructor. A null
     * constructorArguments calls it with no arguments.
     */
    private static Object newInstance(String className, Class<?>[] constructorArgumentsTypes,
                                      Object[] constructorArguments) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> cl = Class.forName(className);
        Constructor c;
        if (constructorArgumentsTypes == null) {
            c = cl.getDeclaredConstructor();
        } else {
            c = cl.getDeclaredConstructor(constructorArgumentsTypes);
        }
        if (constructorArguments == null) {
            return c.newInstance();
        } else {
            return c.newInstance(constructorArguments);
        }
    }

    /**
     * Searches only obj's runtime class, not its superclasses. setAccessible lets private methods
     * be invoked.
     */
    private static Method findDeclaredMethod(Object obj, String name, Class<?>... args) throws NoSuchMethodException {
        Class<?> cls = obj.getClass();
        Method m = cls.getDeclaredMethod(name, args);
        m.setAccessible(true);
        return m;
    }

    /**
     * Reads from obj's runtime class and opens the field with setAccessible, so private fields of
     * the parsed objects can be read.
     */
    private static Field findDeclaredField(Object obj, String name)
            throws NoSuchFieldException {
        Class<?> cls = obj.getClass();
        Field f = cls.getDeclaredField(name);
        if (f == null) {
            f = cls.getField(name);
        }
        f.setAccessible(true);
        return f;
    }
}
