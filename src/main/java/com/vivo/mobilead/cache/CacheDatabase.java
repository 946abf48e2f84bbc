/*
 * Keeps a local SQLite table of cached ad requests behind a lazily created singleton. init must
 * run first: it builds the helper and a background HandlerThread, and insert, updateEntry and
 * deleteEntry post their work to that thread, so writes run one at a time in posting order and are
 * silently dropped before init. loadEntries instead reads on the calling thread and turns each row
 * into an AdRequest. Every path shares one SQLiteDatabase through openDatabase and closeDatabase,
 * which count users in refCount so the connection opens for the first user and closes when the
 * last one releases it.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class CacheDatabase {

    /**
     * Number of callers currently holding the shared connection; it moves from 0 to 1 when the
     * database is opened and from 1 back to 0 when it is closed.
     */
    private AtomicInteger refCount = new AtomicInteger();
    private AdDatabaseHelper helper;
    /**
     * Shared between the caller thread running loadEntries and the handler thread, so it is only
     * assigned inside the synchronized openDatabase and closeDatabase.
     */
    private SQLiteDatabase database;
    private HandlerThread thread;
    private Handler handler;

    /**
     * volatile so the unsynchronized first null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile CacheDatabase instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * return without synchronizing.
     */
    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // Uses the application context so the helper does not keep the passed-in context, such as
        // an activity, alive.
        helper = new AdDatabaseHelper(context.getApplicationContext());
        thread = new HandlerThread(ByteXorDecoder.decode(new byte[]{}, 89));
        thread.start();
        //子线程Handler
        handler = new Handler(thread.getLooper());
    }

    //获取缓存的广告信息
    public List<AdRequest> loadEntries() {
        Cursor cursor = null;
        List<AdRequest> requestList = new ArrayList<AdRequest>();
        // The inner catch logs ordinary exceptions and still falls through to the cleanup below,
        // returning whatever rows were read before the failure.
        try {
            try {
                // If init has not run, openDatabase returns null and query throws; that exception
                // is caught below and an empty list is returned.
                cursor = queryCursor(openDatabase());
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 88));
                        int priority = cursor.getInt(columnIndex);
                        // A negative stored priority is replaced by 5 before the increment, so it
                        // loads as 6, while a stored 2 loads as 3.
                        if (priority < 0) {
                            //情况优先级异常
                            priority = 5;
                        }
                        priority = priority + 1;

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 74));
                        long createTime = cursor.getLong(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 13));
                        String requestId = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 97));
                        String ticket = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteStringDecoder.decode(new byte[]{}, 125));
                        long expire = cursor.getLong(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 229));
                        int status = cursor.getInt(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteStringDecoder.decode(new byte[]{}, 127));
                        String tag = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteStringDecoder.decode(new byte[]{}, 245));
                        String url = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 7));
                        String name = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteStringDecoder.decode(new byte[]{}, 161));
                        int indexs = cursor.getInt(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(ByteXorDecoder.decode(new byte[]{}, 49));
                        int counts = cursor.getInt(columnIndex);

                        // Each row becomes a new AdRequest; rows with a missing column make
                        // getColumnIndexOrThrow throw, which ends the loop with the rows collected
                        // so far.
                        AdRequest adRequest = new AdRequest(requestId, ticket, createTime, priority, status, expire);
                        adRequest.setTag(tag);
                        adRequest.setUrl(url);
                        adRequest.setName(name);
                        adRequest.setIndex(indexs);
                        adRequest.setCount(counts);
                        requestList.add(adRequest);
                    }
                } else {
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 252), ByteXorDecoder.decode(new byte[]{}, 229));
                }
            } catch (Exception e) {
                LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 44), ByteStringDecoder.decode(new byte[]{}, 136), e);
            }
        } catch (Throwable t) {
            //出现Error时先释放资源再继续抛出
            if (cursor != null) {
                // Mirrors the normal cleanup path so refCount is decremented and the cursor
                // released before the throwable propagates.
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 3), ByteXorDecoder.decode(new byte[]{}, 206), e);
                }
            }
            closeDatabase();
            throw t;
        }
        // Normal path: the cursor must be closed before closeDatabase, since closing the last
        // reference also closes the database under it.
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 207), ByteXorDecoder.decode(new byte[]{}, 173), e);
        }
        closeDatabase();
        LogUtil.debug(ByteXorDecoder.decode(new byte[]{}, 147), ByteStringDecoder.decode(new byte[]{}, 90) + requestList.size());
        return requestList;
    }

    public void insert(final AdRequest request) {
        // Without init the handler is null and the request is discarded without any error.
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 176), ByteStringDecoder.decode(new byte[]{}, 157) + System.currentTimeMillis());
                if (request == null) return;
                SQLiteDatabase database = null;
                try {
                    LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 235), ByteXorDecoder.decode(new byte[]{}, 172) + request.getRequestId() + ByteStringDecoder.decode(new byte[]{}, 199) + request.getTicket() + ByteStringDecoder.decode(new byte[]{}, 188) + request.getName());
                    // Every acquireDatabase inside the posted task is paired with releaseDatabase
                    // in finally, keeping refCount balanced even when insert throws.
                    database = acquireDatabase(CacheDatabase.this);
                    long expireTime = database.insert(ByteXorDecoder.decode(new byte[]{}, 157), null, toContentValues(CacheDatabase.this, request));
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure; that value
                    // is stored with setExpireTime and later becomes the key appended to the where
                    // clauses of deleteEntry and updateEntry.
                    request.setExpireTime(expireTime);
                    LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 103), ByteStringDecoder.decode(new byte[]{}, 65) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 39), ByteStringDecoder.decode(new byte[]{}, 39) + e);
                } finally {
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    public void deleteEntry(final AdRequest request) {
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The null check runs on the handler thread, so a null request still costs one
                // posted task.
                if (request == null) return;
                SQLiteDatabase database = null;
                try {
                    LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 41), ByteXorDecoder.decode(new byte[]{}, 177)
                            + request.getRequestId() + ByteXorDecoder.decode(new byte[]{}, 155) + request.getTicket() + ByteStringDecoder.decode(new byte[]{}, 208) + request.getExpireTime() + ByteStringDecoder.decode(new byte[]{}, 219) + request.getStatus());
                    database = acquireDatabase(CacheDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(ByteXorDecoder.decode(new byte[]{}, 120), 2);
                    // The where clause is a decoded prefix with the request's stored expire time
                    // appended, so the delete only matches rows carrying that value; ret > 0 is
                    // logged as success.
                    String restrict = ByteXorDecoder.decode(new byte[]{}, 212) + request.getExpireTime();
                    int ret = database.delete(ByteStringDecoder.decode(new byte[]{}, 182), restrict, null);
                    LogUtil.debug(ByteXorDecoder.decode(new byte[]{}, 195), ByteXorDecoder.decode(new byte[]{}, 243) + request.getExpireTime() + ByteStringDecoder.decode(new byte[]{}, 204) + (ret > 0));
                } catch (Exception e) {
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 17), ByteStringDecoder.decode(new byte[]{}, 106) + e);
                } finally {
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    public void updateEntry(final AdRequest request) {
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (request == null) return;
                SQLiteDatabase database = null;
                try {
                    LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 44), ByteXorDecoder.decode(new byte[]{}, 129)
                            + request.getRequestId() + ByteStringDecoder.decode(new byte[]{}, 245) + request.getTicket() + ByteStringDecoder.decode(new byte[]{}, 116) + request.getExpireTime() + ByteXorDecoder.decode(new byte[]{}, 238) + request.getStatus());
                    database = acquireDatabase(CacheDatabase.this);
                    ContentValues values = new ContentValues();
                    // Only the status column is written; every other column of the matched row
                    // stays as inserted.
                    values.put(ByteStringDecoder.decode(new byte[]{}, 185), request.getStatus());
                    // Matches rows the same way as deleteEntry, by appending getExpireTime to the
                    // decoded clause prefix.
                    String restrict = ByteXorDecoder.decode(new byte[]{}, 150) + request.getExpireTime();
                    int ret = database.update(ByteStringDecoder.decode(new byte[]{}, 48), values, restrict, null);
                    LogUtil.debug(ByteXorDecoder.decode(new byte[]{}, 145), ByteStringDecoder.decode(new byte[]{}, 96) + request.getExpireTime() + ByteStringDecoder.decode(new byte[]{}, 34) + (ret > 0));
                } catch (Exception e) {
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 244), ByteXorDecoder.decode(new byte[]{}, 152) + e);
                } finally {
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    /**
     * Maps an AdRequest onto the insert columns; callers on the handler thread reach it through
     * toContentValues.
     */
    private ContentValues buildContentValues(AdRequest request) {
        ContentValues values = new ContentValues();
        String requestId = request.getRequestId();
        values.put(ByteStringDecoder.decode(new byte[]{}, 81), requestId);
        Integer priority = request.getPriority();
        values.put(ByteXorDecoder.decode(new byte[]{}, 29), priority);
        Long createTime = request.getCreateTime();
        values.put(ByteXorDecoder.decode(new byte[]{}, 191), createTime);
        Integer status = request.getStatus();
        values.put(ByteXorDecoder.decode(new byte[]{}, 96), status);
        String ticket = request.getTicket();
        values.put(ByteStringDecoder.decode(new byte[]{}, 239), ticket);
        String tag = request.getTag();
        values.put(ByteXorDecoder.decode(new byte[]{}, 118), tag);
        String url = request.getUrl();
        values.put(ByteStringDecoder.decode(new byte[]{}, 156), url);
        Integer index = request.getIndex();
        values.put(ByteStringDecoder.decode(new byte[]{}, 96), index);
        Integer count = request.getCount();
        values.put(ByteStringDecoder.decode(new byte[]{}, 133), count);
        // The name column is only included when the name is non-empty, so a null or empty name
        // leaves that column out of the insert entirely.
        if (!TextUtils.isEmpty(request.getName())) {
            String name = request.getName();
            values.put(ByteXorDecoder.decode(new byte[]{}, 163), name);
        }
        return values;
    }

    /**
     * synchronized so two threads cannot both see the count go to 1 and both call
     * getWritableDatabase.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 124), ByteStringDecoder.decode(new byte[]{}, 63));
            return null;
        }
        // Only the first user opens the connection; for example, a loadEntries call and a posted
        // insert overlapping raise the count to 2 and share the same database.
        if (1 == refCount.incrementAndGet()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    private Cursor queryCursor(SQLiteDatabase database) {
        StringBuffer buffer = new StringBuffer();
        // The selection is three decoded fragments joined in order; the query passes no
        // projection, so all columns are returned, with no ordering or limit.
        buffer.append(ByteXorDecoder.decode(new byte[]{}, 206)).append(ByteStringDecoder.decode(new byte[]{}, 192)).append(ByteStringDecoder.decode(new byte[]{}, 152));
        return database.query(ByteStringDecoder.decode(new byte[]{}, 228), null, buffer.toString(), null, null, null, null);
    }

    private synchronized void closeDatabase() {
        if (helper == null) {
            LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 149), ByteStringDecoder.decode(new byte[]{}, 216));
            return;
        }
        // Returns before decrementing when no connection is held, so a release after a failed or
        // missing open does not push the count below zero.
        if (database == null) {
            LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 75), ByteXorDecoder.decode(new byte[]{}, 77));
            return;
        }
        try {
            // Closes only when the last holder releases; with a count of 2, the first release
            // leaves it at 1 and the database stays open. Exceptions from close are swallowed.
            if (0 == refCount.decrementAndGet()) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarders to the private open, close and build methods, used by the posted write
     * tasks; each acquire must be matched by exactly one release.
     */
    public static SQLiteDatabase acquireDatabase(CacheDatabase cacheDatabase) {
        return cacheDatabase.openDatabase();
    }

    public static void releaseDatabase(CacheDatabase cacheDatabase) {
        cacheDatabase.closeDatabase();
    }

    public static ContentValues toContentValues(CacheDatabase cacheDatabase, AdRequest request) {
        return cacheDatabase.buildContentValues(request);
    }
}
