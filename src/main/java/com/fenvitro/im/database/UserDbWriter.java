/*
 * Writes rows into the tables created by VimDatabaseHelper by replacing rather than updating. Each
 * method first deletes every row with the target user id, then inserts one fresh row.
 */
package com.fenvitro.im.database;

import android.database.sqlite.SQLiteDatabase;

import com.fenvitro.im.config.AdConfig;

import io.rong.imlib.model.UserInfo;

public class UserDbWriter {
    /**
     * All values come from AdConfig, so the row mirrors the current AdConfig state; the caller
     * supplies a writable database.
     */
    public void updateUser(SQLiteDatabase db) {
        String deleteSql = "delete from user where userID = ?";
        db.execSQL(deleteSql, new Object[]{AdConfig.getInstance().userId});
        String sql = "insert into user " + "(\"token\",\"userID\",\"Icon\",\"nickName\",\"phoneNum\") values " +
                "(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{AdConfig.getInstance().userToken,
                AdConfig.getInstance().userId, AdConfig.getInstance().userIcon,
                AdConfig.getInstance().userName,
                AdConfig.getInstance().userPhone});
    }

    public void updateUserInfo(SQLiteDatabase db, UserInfo userInfo) {
        String deleteSql = "DELETE FROM userinfo WHERE userID = ?";
        db.execSQL(deleteSql, new Object[]{userInfo.getUserId()});
        String sql = "INSERT INTO userinfo (\"userID\",\"name\",\"icon\") VALUES " + "(?,?,?)";
        // String.valueOf turns a null portrait Uri into the text "null" rather than a SQL NULL.
        db.execSQL(sql, new Object[]{userInfo.getUserId(), userInfo.getName(),
                String.valueOf(userInfo.getPortraitUri())});
    }
}
