/*
 * Stateless static helpers shared by the anti-fraud code. The two encode overloads do different
 * things: bytes are gzipped and then Base64'd, while text is hashed. serialize is what turns a
 * DeviceInfo into the fingerprint JSON, and DeviceIdStore hashes that JSON with encode(String).
 */
package com.vivo.mobilead.antifraud.logging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

/**
 * The anti-fraud module's data codecs and file helpers.
 */
public class ByteEncoder {

    // Gzip, then Base64 without line breaks.
    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        try {
            gzip.write(data);
        } finally {
            // The gzip stream must be closed before toByteArray so its trailer is written, or the
            // Base64 output would hold a cut-off stream.
            gzip.close();
        }
        // NO_WRAP keeps the result on one line.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    // The MD5 digest of the text in lower-case hex, used as a store's name.
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Setting bit 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // so each byte gives exactly two digits: 0x0a gives "10a" and then "0a", and 0xff
                // gives "1ff" and then "ff". Sixteen digest bytes make 32 characters.
                hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure gives null, including a null text, which throws inside the try. A caller
            // such as DeviceIdStore with flag 2 can therefore get null.
            return null;
        }
    }

    // Whether the app holds the permission.
    public static boolean isEnabled(String permission) {
        Context context = ContextHolder.context;
        // Gives false when there is no context. checkCallingOrSelfPermission also counts the
        // permissions of an IPC caller.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        // Opened before the try, so a missing file throws with nothing to close.
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole file is held in memory and decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            closeStream(in);
        }
    }

    // The object's own fields as JSON, by field name.
    public static JSONObject serialize(Object object) throws Exception {
        JSONObject json = new JSONObject();
        // getDeclaredFields gives only this class's own fields, not a superclass's, and in no
        // fixed order, which JSON keys do not need.
        for (Field field : object.getClass().getDeclaredFields()) {
            // Skips static fields, such as a singleton's instance.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Lets private fields be read.
            field.setAccessible(true);
            // wrap turns a Map into a JSONObject, a Collection into a JSONArray and null into
            // JSONObject.NULL, so nested maps and lists keep their shape.
            json.put(field.getName(), JSONObject.wrap(field.get(object)));
        }
        return json;
    }

    /**
     * Accepts null and drops an IOException from close, so a finally block never hides the error
     * of the read it guards.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
