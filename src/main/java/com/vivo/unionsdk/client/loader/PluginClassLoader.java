/*
 * Dex class loader for the SDK plugin that can send classes to a second loader, set after
 * construction through setFallbackLoader. Names with a given prefix go straight to that loader;
 * any other class is tried through normal delegation first and then through the fallback.
 */
package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * While no fallback is set, the prefix check is skipped and prefixed names also go through
     * normal delegation.
     */
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Classes with the shared prefix always come from the fallback loader
        if (this.fallbackLoader != null && !TextUtils.isEmpty(name) && name.startsWith(ByteXorDecoder.decode(new byte[]{}, 148))) {
            return this.fallbackLoader.loadClass(name);
        }

        try {
            // Parent-first delegation of DexClassLoader; any Throwable here, not only
            // ClassNotFoundException, sends the lookup to the fallback.
            return super.loadClass(name, resolve);
        } catch (Throwable throwable) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 107), ByteXorDecoder.decode(new byte[]{}, 62) + name);
            // The fallback is called without the resolve flag.
            return this.fallbackLoader.loadClass(name);
        }
    }

    public void setFallbackLoader(ClassLoader fallback) {
        this.fallbackLoader = fallback;
    }
}
