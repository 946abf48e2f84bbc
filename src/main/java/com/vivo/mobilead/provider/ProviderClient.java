/*
 * Reads and writes values through the ContentResolver on URIs chosen by an integer switch type,
 * and some of those URIs get the given package name appended. queryValue handles types 0 to 5 and
 * returns one string column from the first row. bulkInsert2 handles types 6 and 7 and reports
 * whether any rows were inserted. Unknown types, missing cursors and exceptions give null or false
 * instead of throwing; the last two are logged through ProviderLog.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ProviderClient {

    private Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * For example, switchType 1 with package name p queries the decoded prefix followed by p,
     * while types 0, 3 and 5 ignore the package name. Any other type returns null without a query.
     */
    public String queryValue(int switchType, String packgeName) {
        Uri uri = null;
        switch (switchType) {
            case 0:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 30));
                break;
            case 1:
                uri = Uri.parse(ByteXorDecoder.decode(new byte[]{}, 107) + packgeName);
                break;
            case 2:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 69) + packgeName);
                break;
            case 3:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 81));
                break;
            case 4:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 41) + packgeName);
                break;
            case 5:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 25));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String ret = null;
        try {
            //Cursor类
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read, so an empty cursor leaves the result null.
                if (cursor.moveToNext()) {
                    //结果集处理
                    ret = cursor.getString(cursor.getColumnIndex(ByteStringDecoder.decode(new byte[]{}, 75)));
                }
            } else {
                ProviderLog.info(ByteXorDecoder.decode(new byte[]{}, 210), ByteXorDecoder.decode(new byte[]{}, 86));
            }
        } catch (Exception e) {
            ProviderLog.warn(ByteXorDecoder.decode(new byte[]{}, 27), ByteXorDecoder.decode(new byte[]{}, 224));
        } finally {
            // The finally block closes the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Only types 6 and 7 build a URI. Any other type returns false without touching the resolver.
     */
    public boolean bulkInsert2(int switchType, String packgeName, ContentValues[] values) {
        Uri uri = null;
        switch (switchType) {
            case 6:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 58) + packgeName);
                break;
            case 7:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 50) + packgeName);
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int result = context.getContentResolver().bulkInsert(uri, values);
            //结果集处理
            ProviderLog.info(ByteStringDecoder.decode(new byte[]{}, 117), ByteXorDecoder.decode(new byte[]{}, 249) + result);
            // bulkInsert returns the number of inserted rows, so true means at least one row.
            // Zero, an unknown type or an exception gives false.
            return result != 0;
        } catch (Exception e) {
            ProviderLog.warn(ByteStringDecoder.decode(new byte[]{}, 80), ByteStringDecoder.decode(new byte[]{}, 79));
            return false;
        }
    }
}
