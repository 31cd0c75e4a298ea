/*
 * When the phone field gains focus, looks up the number currently typed in the local user table.
 * If a row matches, Glide loads that row's Icon URL into logoView, circle-cropped and disk-cached.
 * Losing focus does nothing.
 */
package com.fenvitro.im.login;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenvitro.im.App;
import com.fenvitro.im.image.CircleCropTransformation;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            SQLiteDatabase writableDatabase = App.dbHelper.getWritableDatabase();
            // The typed number is passed as a bound argument, so it must equal phoneNum exactly.
            // Only the first matching row is used.
            Cursor cursor = writableDatabase.rawQuery("select * from user where phoneNum = ?", new String[]{this.activity.phoneInput.getText().toString()});
            if (cursor.moveToFirst()) {
                String icon = cursor.getString(cursor.getColumnIndex("Icon"));
                Glide.with(this.activity).load(icon).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new CircleCropTransformation(this.activity)}).into(this.activity.logoView);
                writableDatabase.close();
            }
            // The cursor is closed in both cases, whether or not a row matched.
            cursor.close();
        }
    }
}
