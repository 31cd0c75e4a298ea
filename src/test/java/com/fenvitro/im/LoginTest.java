package com.fenvitro.im;

import static org.junit.Assert.assertEquals;

import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordLoginOpensMainScreen() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        assertEquals("1001", AdConfig.getInstance().adLink);
        Jobs.idleUntil(() -> ((android.widget.ListView) main.findViewById(R.id.main_drawer_list)).getCount() == 2);
    }
}
