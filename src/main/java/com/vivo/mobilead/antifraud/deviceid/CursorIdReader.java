/*
 * Queries a content URI and returns the string in one named column of the first row, or an empty
 * string when the cursor is null, the column is absent or anything throws.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class CursorIdReader extends IdReader {
    private Context context;

    public CursorIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchId() {
        String id = "";
        try {
            Cursor cursor = this.context.getContentResolver().query(Uri.parse(ByteStringDecoder.decode(new byte[]{}, 229)), null, null, new String[0], null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(ByteXorDecoder.decode(new byte[]{}, 124));
                // getColumnIndex returns -1 for an unknown column, which keeps the empty default.
                if (columnIndex >= 0) {
                    id = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } catch (Throwable th) {
            return "";
        }
        return id;
    }
}
