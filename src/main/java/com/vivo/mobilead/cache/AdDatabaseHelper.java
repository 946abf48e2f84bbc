/*
 * SQLiteOpenHelper subclass that builds its SQL text at runtime from ByteStringDecoder and
 * ByteXorDecoder output and runs it through execSQL. On first open, onCreate calls createTables,
 * which executes the statement assembled by buildCreateSql. On any version change, up or down, the
 * statement from buildDropSql runs first and then onCreate repeats. The short constructors funnel
 * into the four-argument one with a null cursor factory, and the name-only form fixes the version
 * at 4. SQL failures are caught and logged rather than thrown to the framework.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passes the application context rather than the caller's, so the helper does not keep an
     * Activity alive; context must be non-null or this line throws.
     */
    public AdDatabaseHelper(Context context) {
        this(context.getApplicationContext(), ByteXorDecoder.decode(new byte[]{}, 23));
    }

    public AdDatabaseHelper(Context context, String databaseName, int version) {
        this(context, databaseName, null, version);
    }

    /**
     * SQLiteOpenHelper compares version 4 with the version stored in the database file to choose
     * between onCreate, onUpgrade and onDowngrade.
     */
    public AdDatabaseHelper(Context context, String databaseName) {
        this(context, databaseName, 4);
    }

    /**
     * Appends the table name after the first fragment, then 23 further fragments in a fixed order;
     * reordering or dropping any append changes the SQL text that createTables runs.
     */
    private String buildCreateSql(String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteStringDecoder.decode(new byte[]{}, 73));
        sb.append(tableName);
        sb.append(ByteXorDecoder.decode(new byte[]{}, 44));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 5));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 57));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 162));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 17));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 50));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 93));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 121));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 86));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 102));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 228));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 208));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 71));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 186));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 149));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 29));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 155));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 225));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 147));
        sb.append(ByteXorDecoder.decode(new byte[]{}, 96));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 136));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 221));
        sb.append(ByteStringDecoder.decode(new byte[]{}, 175));
        return sb.toString();
    }

    private String buildDropSql(String tableName) {
        return ByteXorDecoder.decode(new byte[]{}, 94) + tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTables already catches its own exceptions, so this outer catch only sees what
        // escapes that method's handler.
        try {
            createTables(db);
        } catch (Exception e) {
            LogUtil.e(ByteStringDecoder.decode(new byte[]{}, 65), ByteXorDecoder.decode(new byte[]{}, 136) + e);
        }
    }

    public AdDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the statement from dropTables and then onCreate; for example, a database stored at
        // version 3 opened by a helper at version 4 takes this path.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Mirrors onUpgrade, so a database stored at version 5 opened with version 4 is dropped
        // and recreated instead of hitting SQLiteOpenHelper's default downgrade exception.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            // A failure in execSQL is logged and swallowed, so opening still succeeds and the
            // framework records the new version even though the statement did not complete.
            String sql = buildCreateSql(ByteStringDecoder.decode(new byte[]{}, 240));
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtil.e(ByteXorDecoder.decode(new byte[]{}, 215), ByteXorDecoder.decode(new byte[]{}, 10) + e.getMessage());
        }
    }

    private void dropTables(SQLiteDatabase db) {
        try {
            // Uses its own table-name string, separate from the one createTables passes to
            // buildCreateSql.
            String sql = buildDropSql(ByteStringDecoder.decode(new byte[]{}, 150));
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtil.e(ByteStringDecoder.decode(new byte[]{}, 99), ByteStringDecoder.decode(new byte[]{}, 76) + e.getMessage());
        }
    }

}
