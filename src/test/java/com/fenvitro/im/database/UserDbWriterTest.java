package com.fenvitro.im.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;

import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDbWriterTest {
    private static Cursor rows(String sql, String id) {
        Cursor cursor = App.dbHelper.getReadableDatabase().rawQuery(sql, new String[]{id});
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void writingAUserAgainReplacesItsRow() {
        AdConfig config = AdConfig.getInstance();
        config.userId = "77";
        config.userName = "old";
        App.userDatabase.updateUser(App.dbHelper.getWritableDatabase());
        config.userName = "new";
        config.userPhone = "13800000077";
        App.userDatabase.updateUser(App.dbHelper.getWritableDatabase());
        Cursor user = rows("select nickName, phoneNum from user where userID = ?", "77");
        assertEquals(1, user.getCount());
        assertEquals("new", user.getString(0));
        assertEquals("13800000077", user.getString(1));

        App.userDatabase.updateUserInfo(App.dbHelper.getWritableDatabase(), new UserInfo("88", "甲", null));
        App.userDatabase.updateUserInfo(App.dbHelper.getWritableDatabase(), new UserInfo("88", "乙", null));
        Cursor info = rows("select name from userinfo where userID = ?", "88");
        assertEquals(1, info.getCount());
        assertEquals("乙", info.getString(0));
    }
}
