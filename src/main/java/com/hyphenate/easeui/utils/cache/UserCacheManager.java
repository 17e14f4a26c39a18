/*
 * Stores and looks up chat users by account id in the SqliteHelper table, keeping no state of its
 * own. Both static methods reach the database through SqliteHelper.getInstance(), so
 * SqliteHelper.initSqliteHelper must have run first; otherwise the instance is null and the call
 * throws NullPointerException.
 */
package com.hyphenate.easeui.utils.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.model.ChatUserBean;

/**
 * 把聊天用户（环信账号）的昵称和头像存进SqliteHelper的数据库，聊天时按账号读出。
 */
public class UserCacheManager {

    /**
     * 保存或更新一个用户的昵称和头像。
     */
    public static void save(String userId, String userName, String userPic) {
        SQLiteDatabase db = SqliteHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SqliteHelper.COLUMN_USER_ID, userId);
        values.put(SqliteHelper.COLUMN_USER_NAME, userName);
        values.put(SqliteHelper.COLUMN_USER_PIC, userPic);
        // CONFLICT_REPLACE turns a save with an existing user_id primary key into a replacement,
        // so saving id a twice leaves one row holding the latest name and picture.
        db.insertWithOnConflict(SqliteHelper.TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 按账号读出缓存的用户，没有时返回null。
     */
    public static ChatUserBean get(String userId) {
        SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query(SqliteHelper.TABLE_USER,
                new String[]{SqliteHelper.COLUMN_USER_ID, SqliteHelper.COLUMN_USER_NAME, SqliteHelper.COLUMN_USER_PIC},
                SqliteHelper.COLUMN_USER_ID + " = ?", new String[]{userId}, null, null, null);
        try {
            // The primary key allows at most one match, so only the first row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ChatUserBean bean = new ChatUserBean();
            // Indexes 0, 1 and 2 follow the column order of the projection passed to query.
            bean.setUserID(cursor.getString(0));
            bean.setUserName(cursor.getString(1));
            bean.setUserPic(cursor.getString(2));
            return bean;
        } finally {
            // The finally block closes the cursor on both the null path and the bean path.
            cursor.close();
        }
    }
}
