/*
 * Keeps one process-wide SQLiteOpenHelper built on the application context and defines the single
 * user table. UserCacheManager reads and writes that table through the package-private column
 * constants. initSqliteHelper must run before any cache access, because getInstance returns the
 * field as it stands.
 */
package com.hyphenate.easeui.utils.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天用户缓存的数据库，在Application启动时打开。
 */
public class SqliteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ease_user_cache.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_USER = "chat_user";
    static final String COLUMN_USER_ID = "user_id";
    static final String COLUMN_USER_NAME = "user_name";
    static final String COLUMN_USER_PIC = "user_pic";

    private static SqliteHelper instance;

    private SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建并打开数据库。
     */
    public static synchronized void initSqliteHelper(Context context) {
        // Synchronized on the class, so simultaneous first calls create only one helper; later
        // calls reuse it.
        if (instance == null) {
            instance = new SqliteHelper(context.getApplicationContext());
        }
        // Opening the writable database here makes onCreate run on first launch, so the table
        // exists before any save or get.
        instance.getWritableDatabase();
    }

    /**
     * Null until initSqliteHelper has run.
     */
    public static SqliteHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER + " ("
                + COLUMN_USER_ID + " TEXT PRIMARY KEY, "
                + COLUMN_USER_NAME + " TEXT, "
                + COLUMN_USER_PIC + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops the table and recreates it empty, discarding every cached user
        // instead of migrating rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }
}
