/*
 * Calls a method on a content provider through a client acquired for a fixed URI. It takes an
 * identifier string from the returned Bundle only when the bundle's status int equals 0.
 * Otherwise, or on any exception, it returns an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class ProviderBundleIdReader extends IdReader {
    private final Context context;

    public ProviderBundleIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchId() {
        String id = "";
        Uri uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 142));
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle bundle = null;
            if (client != null) {
                bundle = client.call(ByteXorDecoder.decode(new byte[]{}, 232), null, null);
                // ContentProviderClient.close is available from API 24; older releases use release
                // instead.
                if (sdkVersion >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
            // A null bundle and a missing key both give -1, so only an explicit 0 leads to reading
            // the id.
            int code = bundle != null ? bundle.getInt(ByteStringDecoder.decode(new byte[]{}, 105), -1) : -1;
            if (code == 0) {
                id = bundle.getString(ByteXorDecoder.decode(new byte[]{}, 163));
            }
        } catch (Exception e) {
        }
        return id;
    }
}
