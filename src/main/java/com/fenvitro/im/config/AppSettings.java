/*
 * Keeps the four notification switches in one process-wide instance. It loads them from
 * App.preferences when first requested and saves them back only when writeSharedpreference is
 * called. A switch whose key has never been stored defaults to true, so a fresh install has every
 * switch on.
 */
package com.fenvitro.im.config;

import android.content.SharedPreferences;

import com.fenvitro.im.App;

/**
 * app应用设置
 */
public class AppSettings {
    private static AppSettings instance;


    public boolean newMessageEnabled = true;
    public boolean showContentEnabled = true;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;

    private AppSettings() {
        this.readSharedpreference();
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public void readSharedpreference() {
        newMessageEnabled = App.preferences.getBoolean("isNewmessage",true);
        showContentEnabled = App.preferences.getBoolean("isShowContent",true);
        soundEnabled = App.preferences.getBoolean("isSound",true);
        vibrateEnabled = App.preferences.getBoolean("isVibrate",true);
    }

    /**
     * Callers change the public fields first, then call this to store them. It writes all four
     * keys in one editor, and commit blocks until they are stored.
     */
    public void writeSharedpreference() {
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putBoolean("isNewmessage",newMessageEnabled);
        editor.putBoolean("isShowContent",showContentEnabled);
        editor.putBoolean("isSound",soundEnabled);
        editor.putBoolean("isVibrate",vibrateEnabled);
        editor.commit();
    }

}
