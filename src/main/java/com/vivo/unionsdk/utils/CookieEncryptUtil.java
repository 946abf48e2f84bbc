/*
 * Encrypts each account's cookie string with AES-GCM and stores it Base64-encoded under the
 * account name in private preferences, beside the remembered last account. The key is made from
 * SecureRandom on the first key call and kept Base64-encoded in the same file, so encrypt and
 * decrypt must read the same preferences to open each other's values. Each stored value is a fresh
 * 12-byte IV followed by the ciphertext and its 128-bit tag. Account names are keys in the same
 * file as KEY and LAST_ACCOUNT.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each account's web cookies encrypted (AES-GCM, with a random key made once per install)
 * in the app's private preferences, and remembers the last account.
 */
public class CookieEncryptUtil {
    private static final String PREFS = "union_cookies";
    private static final String KEY = "key";
    private static final String LAST_ACCOUNT = "last_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec key(Context context) {
        SharedPreferences prefs = prefs(context);
        String stored = prefs.getString(KEY, null);
        byte[] raw;
        if (stored == null) {
            // Sixteen random bytes give a 128-bit AES key; it is committed before use so every
            // later call decodes the same key.
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            prefs.edit().putString(KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static boolean encrypt(Context context, String account, String cookies) throws Exception {
        // A new random IV for every encryption, so the same cookies stored twice give different
        // values.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
        // doFinal appends the 16-byte tag, so a 5-byte cookie string seals to 21 bytes and, with
        // the IV, is stored as 33.
        byte[] sealed = cipher.doFinal(cookies.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return prefs(context).edit().putString(account, Base64.encodeToString(out, Base64.NO_WRAP)).commit();
    }

    public static String decrypt(Context context, String account) throws Exception {
        String stored = prefs(context).getString(account, null);
        // An account with nothing stored gives null rather than an exception.
        if (stored == null) {
            return null;
        }
        byte[] in = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV; the rest is ciphertext plus tag, which doFinal checks,
        // throwing when the value or key does not match.
        cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    public static String getLastAccount(Context context) {
        // Gives the empty string until updateLastAccount has been called.
        return prefs(context).getString(LAST_ACCOUNT, "");
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(LAST_ACCOUNT, account).commit();
    }
}
