/*
 * Fetches a string identifier from an external bound service. obtainIdentifier must run off the
 * main thread. It binds to a fixed component, waits up to three seconds on lock, then calls
 * queryIdentifier. queryIdentifier lazily caches the caller's package name and a hex digest of its
 * first signing certificate, and sends both with the request key through Proxy2.queryToken. Bind
 * failures, timeouts and RemoteExceptions all produce an empty string instead of an exception.
 */
package org.dranetix.remote.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import org.dranetix.remote.RemoteService;

public class IdentifierClient {
    /**
     * Null until something assigns it; obtainIdentifier binds only while it is null and returns an
     * empty string if it is still null after waiting.
     */
    public RemoteService remoteService;
    public String packageName;
    public String signatureHash;
    /**
     * Monitor that obtainIdentifier waits on after binding; it is final so every waiter uses the
     * same object.
     */
    public final Object lock;
    public ServiceConnection connection;

    /**
     * INSTANCE is created when SingletonHolder is first touched, and class initialization
     * guarantees this happens exactly once.
     */
    public static class SingletonHolder {
        public static final IdentifierClient INSTANCE = new IdentifierClient(null);
    }

    /**
     * Returns true only when the fixed package is found with a version code of at least 1. API 28
     * and later read getLongVersionCode, older releases read versionCode, and a missing package
     * returns false through NameNotFoundException.
     */
    public boolean isServiceInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ByteStringDecoder.decode(new byte[]{}, 118) , 0);
            if (Build.VERSION.SDK_INT >= 28) {
                if (!(packageInfo == null || packageInfo.getLongVersionCode() < 1)) {
                    return true;
                }
                return false;
            } else if (packageInfo != null && packageInfo.versionCode >= 1) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The parameter is ignored. The connection receives a reference to this client.
     */
    public IdentifierClient(IdentifierConnection unused) {
        this.remoteService = null;
        this.packageName = null;
        this.signatureHash = null;
        this.lock = new Object();
        this.connection = new IdentifierConnection(this);
    }

    /**
     * Requires remoteService to be a non-null Proxy2. A null field or a local instance returned by
     * asInterface makes the cast below throw.
     */
    public final String queryIdentifier(Context context, String requestKey) throws RemoteException {
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }

        // Hex-encoded digest of the app's first signing certificate
        if (TextUtils.isEmpty(this.signatureHash)) {
            String hash = null;
            Signature[] signatures = null;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array. If
                // the lookup fails, signatures stays null and no hash is computed.
                signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                String algorithm = ByteStringDecoder.decode(new byte[]{}, 98);
                byte[] bytes = signature.toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(bytes);
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing 0x100 forces three hex digits, and substring keeps the last
                            // two so leading zeros survive. For example, 0x0A gives 266, which is
                            // "10a", which gives "0a"; -1 gives 0x1FF, which is "1ff", which gives
                            // "ff".
                            String hex = Integer.toHexString((b & 0xff) | 0x100).substring(1, 3);
                            hexString.append(hex);
                        }
                        hash = hexString.toString();
                    }
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                }
            }
            // If hashing failed, a null is stored. Because isEmpty(null) is true, the next call
            // tries the hash again.
            this.signatureHash = hash;
        }

        String result = ((RemoteService.Stub.Proxy2) remoteService).queryToken(packageName, signatureHash, requestKey);
        // Both a null reply and an empty reply become "", so callers never see null.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * The method is synchronized, so concurrent callers run one at a time. The main thread is
     * rejected because this call can block for up to three seconds.
     */
    public synchronized String obtainIdentifier(Context context, String requestKey) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(ByteXorDecoder.decode(new byte[]{}, 201));
        }

        if (this.remoteService == null) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(ByteStringDecoder.decode(new byte[]{}, 212), ByteXorDecoder.decode(new byte[]{}, 254));
            intent.setComponent(componentName);
            intent.setAction(ByteStringDecoder.decode(new byte[]{}, 172));

            // Wait up to 3 seconds for the service to connect
            if (context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                synchronized (this.lock) {
                    try {
                        this.lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached when binding is refused. remoteService stays null, so the check below
                // returns "".
                context.unbindService(this.connection);
            }

            if (this.remoteService == null) {
                return "";
            }

            try {
                return queryIdentifier(context, requestKey);
            } catch (RemoteException e2) {
                e2.printStackTrace();
                return "";
            }

        }

        // Reached only when a service was already connected, so no new bind is attempted.
        try {
            return queryIdentifier(context, requestKey);
        } catch (RemoteException e3) {
            e3.printStackTrace();
            return "";
        }
    }
}
