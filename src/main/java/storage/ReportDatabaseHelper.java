/*
 * SQLiteOpenHelper whose constructor passes its arguments straight to the framework; the schema
 * creation and upgrade steps are native.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util._5IWMJ7;

import androidx.annotation.Nullable;

public class ReportDatabaseHelper extends SQLiteOpenHelper {
    static {
        _5IWMJ7.classesInit0(357);
    }

    public ReportDatabaseHelper(@Nullable Context context, @Nullable String str0, @Nullable SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str0, cursorFactory, i);
    }

    /**
     * Called by the framework when the database is first opened and does not yet exist; onUpgrade
     * runs instead when the stored version is lower.
     */
    @Override
    public native void onCreate(SQLiteDatabase sQLiteDatabase);

    @Override
    public native void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2);
}
