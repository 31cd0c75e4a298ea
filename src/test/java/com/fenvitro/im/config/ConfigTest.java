package com.fenvitro.im.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.fenvitro.im.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Test
    public void setListAdChoosesTheAdOnlyWhenThereIsOne() {
        AdConfig config = AdConfig.getInstance();
        config.setListAD(JSONArray.parseArray("[{\"ad_id\":\"7\"}]"));
        assertEquals("7", config.adId);
        config.setListAD(JSONArray.parseArray("[{\"ad_id\":\"8\"},{\"ad_id\":\"9\"}]"));
        assertEquals("7", config.adId);
        assertEquals("9", config.adList.get(1).getID());
        config.setListAD(null);
        assertTrue(config.adList.isEmpty());
    }

    @Test
    public void appSettingsRoundTripThroughPreferences() {
        AppSettings settings = AppSettings.getInstance();
        settings.newMessageEnabled = false;
        settings.showContentEnabled = true;
        settings.soundEnabled = false;
        settings.vibrateEnabled = true;
        settings.writeSharedpreference();
        settings.newMessageEnabled = settings.vibrateEnabled = true;
        settings.showContentEnabled = settings.soundEnabled = false;
        settings.readSharedpreference();
        assertFalse(settings.newMessageEnabled);
        assertTrue(settings.showContentEnabled);
        assertFalse(settings.soundEnabled);
        assertTrue(settings.vibrateEnabled);
        assertFalse(App.preferences.getBoolean("isSound", true));
    }
}
