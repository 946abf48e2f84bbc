/*
 * Reads an identifier from a content provider: getId queries a fixed URI with no projection or
 * selection, advances the cursor once and returns one named column's value, or an empty string
 * when the resolver or cursor is null.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class ContentProviderIdSource extends IdSource {
    private Context context;

    public ContentProviderIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        Uri uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 253));
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return result;
        }
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // The column is read from whatever row this single move lands on.
            cursor.moveToNext();
            result = cursor.getString(cursor.getColumnIndex(ByteXorDecoder.decode(new byte[]{}, 168)));
            cursor.close();
        }
        return result;
    }
}
