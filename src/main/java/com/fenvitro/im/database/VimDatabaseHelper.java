/*
 * Defines the local vim.db schema at version 1. It creates a user table with token, userID,
 * nickName, phoneNum and Icon columns, and a userinfo table with userID, name and icon columns.
 * Each table is keyed by an autoincrement id, and userID is a plain column with no uniqueness
 * constraint.
 */
package com.fenvitro.im.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.genius.image.Logger;

public class VimDatabaseHelper extends SQLiteOpenHelper {
    public VimDatabaseHelper(Context context) {
        super(context, "vim.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table user(" + //user表
                "id integer NOT NULL primary key AUTOINCREMENT," +
                "userID  varchar," +
                "nickName  varchar," +
                "phoneNum  varchar," +
                "token  varchar," +
                "Icon  varchar" + ")");
        db.execSQL("CREATE TABLE \"userinfo\" (\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,\"userID\" varchar,\"name\" varchar,\"icon\" varchar);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and their rows and then rebuilds them through onCreate, so
        // no data survives a version bump.
        db.execSQL("drop table if exists user");
        db.execSQL("drop table if exists userinfo");
        onCreate(db);
        Logger.d("数据已更新……");
    }
}
