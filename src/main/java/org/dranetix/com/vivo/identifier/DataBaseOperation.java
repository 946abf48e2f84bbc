/*
 * Wraps the Context's ContentResolver to delete, bulk-insert and query rows at content URIs. Each
 * method turns an integer type code into a URI, usually a decoded prefix with the caller's string
 * appended, and returns false or null at once when the code matches no case. Every resolver call
 * sits in a try block, so a failure is logged and turned into false or null instead of being
 * thrown. The Context given to the constructor is the only state the methods share.
 */
package org.dranetix.com.vivo.identifier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DataBaseOperation {
    private static final int uriTypeDefault = 0;
    private static final int uriTypeById = 1;
    private static final int uriTypeByName = 2;
    private static final int uriTypeKeyed = 3;
    private static final int uriTypeSimple = 4;
    private static final int uriTypeStatic = 5;
    private static final int uriTypeBatch = 6;
    private static final int uriTypeBatchV1 = 7;
    private static final String authority = null;
    private static final String tableName = null;
    private static final String columnKey = null;
    private static final String columnValue = null;
    private static final String oaidPath = null;
    private static final String vaidPath = null;
    private static final String aaidPath = null;
    private static final String udidPath = null;
    private static final String providerName = null;
    private static final String tag = null;
    private static final String logTag = null;
    /**
     * Set once by the constructor and used unchecked by every method, so a null Context fails
     * inside the try blocks and yields false or null.
     */
    private Context context;

    public DataBaseOperation(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Only type 6 builds a URI; any other type returns false without calling the resolver.
     * paramString1 completes the URI, and paramString2 and paramString3 fill, in that order, the
     * two selection arguments of the decoded where clause.
     */
    public boolean deleteRecords(int paramInt, String paramString1, String paramString2, String paramString3) {
        boolean bool = false;
        Uri uri = null;
        if (paramInt == 6) {
            uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 92) + paramString1);
        }
        if (uri == null) {
            return false;
        }
        try {
            // The type parameter is reused to hold the deleted-row count, so a count of 2 gives
            // true and 0 gives false.
            paramInt = this.context.getContentResolver().delete(uri, ByteStringDecoder.decode(new byte[]{}, 91), new String[]{paramString2, paramString3});
            Log.d(ByteStringDecoder.decode(new byte[]{}, 62), ByteXorDecoder.decode(new byte[]{}, 81) + paramInt);
            if (paramInt != 0) {
                bool = true;
            }
            return bool;
        } catch (Exception ex) {
            // An exception and a zero-row delete both end as false, so callers cannot tell them
            // apart.
            Log.e(ByteXorDecoder.decode(new byte[]{}, 245), ByteStringDecoder.decode(new byte[]{}, 60));
        }
        return false;
    }

    /**
     * Types 6 and 7 add different decoded prefixes to paramString; any other type returns false
     * before the resolver is called.
     */
    public boolean insertBatch(int paramInt, String paramString, ContentValues[] paramArrayOfContentValues) {
        boolean bool = false;
        Uri uri = null;
        switch (paramInt) {
            case 6:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 131) + paramString);
                break;
            case 7:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 105) + paramString);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            // bulkInsert returns the number of rows the provider reports as inserted, so a
            // provider reporting 0 makes the method return false.
            paramInt = this.context.getContentResolver().bulkInsert(uri, paramArrayOfContentValues);
            Log.d(ByteXorDecoder.decode(new byte[]{}, 25), ByteStringDecoder.decode(new byte[]{}, 11) + paramInt);
            if (paramInt != 0) {
                bool = true;
            }
            return bool;
        } catch (Exception ex) {
            Log.e(ByteStringDecoder.decode(new byte[]{}, 254), ByteXorDecoder.decode(new byte[]{}, 1));
        }
        return false;
    }

    /**
     * Types 1, 2 and 4 append paramString to a decoded prefix, while types 0, 3 and 5 use a fixed
     * URI and ignore paramString.
     */
    public String queryValue(int paramInt, String paramString) {
        Cursor cursor = null;
        Uri uri = null;
        switch (paramInt) {
            case 0:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 167));
                break;
            case 1:
                uri = Uri.parse(ByteXorDecoder.decode(new byte[]{}, 131) + paramString);
                break;
            case 2:
                uri = Uri.parse(ByteXorDecoder.decode(new byte[]{}, 192) + paramString);
                break;
            case 3:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 9));
                break;
            case 4:
                uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, 237) + paramString);
                break;
            case 5:
                uri = Uri.parse(ByteXorDecoder.decode(new byte[]{}, 52));
                break;
            default:
                break;
        }
        if (uri == null)
            return null;

        try {
            // A null projection asks for all columns, and with no selection or sort order the
            // provider decides which row comes first.
            cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            String str = null;
            if (cursor != null) {
                // Only the first row is read, and an empty cursor leaves the result null.
                if (cursor.moveToNext()) {
                    str = cursor.getString(cursor.getColumnIndex(ByteStringDecoder.decode(new byte[]{}, 102)));
                }
            } else {
                // A null cursor is logged but not treated as an error, so the method still returns
                // null.
                Log.d(ByteStringDecoder.decode(new byte[]{}, 130), ByteStringDecoder.decode(new byte[]{}, 99));
            }
            return str;
        } catch (Exception exception) {
            Log.e(ByteStringDecoder.decode(new byte[]{}, 95), ByteXorDecoder.decode(new byte[]{}, 142));
            return null;
        } finally {
            // The cursor is closed on every path, including failures while reading it
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
