/*
 * Robolectric tests that log in through Jobs.login and then drive MainActivity's own views,
 * checking both what the views show and what the AdConfig singleton holds afterwards. They cover
 * choosing an ad in the drawer, binding a new ad and reloading the list, the four tabs and their
 * page titles, the version-check dialog shown after login, and leaving with two back presses. Each
 * test logs in afresh, so the data each one asserts depends only on the phone number it uses.
 */
package com.fenvitro.im.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitro.im.BindADActivity;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Lets the drawer's slide run to its end, as frames drawn over a second would. */
    private static void settle(MainActivity main) {
        // Robolectric draws no frames, so the clock is first moved past the drawer's slide time
        // and then computeScroll, which the drawing pass would call, is called by hand to let the
        // drawer reach its end position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        // Runs whatever the settle step posted to the main looper, so the drawer's open or closed
        // state is final before the test asserts it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerListsAdsAndChoosingOneSelectsIt() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        ListView list = main.findViewById(R.id.main_drawer_list);
        // The drawer list fills only once the ads arrive, so the test waits for this account's two
        // ads before using the list.
        Jobs.idleUntil(() -> list.getCount() == 2);
        main.findViewById(R.id.main_title_menu).performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // Position 1 is the second ad; a null view is enough, and the test expects that ad's id to
        // be stored as the current adId.
        list.performItemClick(null, 1, 1);
        assertEquals("2002", AdConfig.getInstance().adId);
        // Selection is exclusive: the chosen item is marked and the other is cleared.
        assertTrue(main.adItems.get(1).isSelect());
        assertFalse(main.adItems.get(0).isSelect());
        // Choosing an ad also closes the drawer, and that slide needs the same settling as the
        // opening did.
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void bindingAnAdFromTheDrawerReloadsTheAdList() {
        MainActivity main = Jobs.login("13800000002", "654321", MainActivity.class);
        // getNextStartedActivityForResult takes intents in the order they were started, so the
        // drawer's bind intent is read before the title's.
        main.findViewById(R.id.main_drawer_bind).performClick();
        Intent bind = shadowOf(main).getNextStartedActivityForResult().intent;
        main.findViewById(R.id.main_title_bind).performClick();
        // The title's bind button uses request code 3; its intent is only checked, and the
        // drawer's intent is the one opened below.
        assertEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode);
        BindADActivity bindScreen = Jobs.open(bind, BindADActivity.class);
        bindScreen.findViewById(R.id.activity_bindad_button).performClick();
        // Pressing bind with both fields empty gives a toast and sends nothing.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        Jobs.type(bindScreen, R.id.activity_bindad_edittext1, "2003");
        Jobs.type(bindScreen, R.id.activity_bindad_edittext2, "ad2003pwd");
        bindScreen.findViewById(R.id.activity_bindad_button).performClick();
        // The bind screen finishes itself only after the server accepts the bind, so this waits
        // for the success toast too.
        Jobs.idleUntil(bindScreen::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // Result code 0 is RESULT_CANCELED and no data is passed, yet the test expects
        // MainActivity to reload the list to one ad and make 2003 the current adId.
        shadowOf(main).receiveResult(bind, 0, null);
        Jobs.idleUntil(() -> ((ListView) main.findViewById(R.id.main_drawer_list)).getCount() == 1);
        assertEquals("2003", AdConfig.getInstance().adId);
    }

    @Test
    public void tabsAndSwipesSetPageIconAndTitle() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        Jobs.idleUntil(() -> main.adItems.size() == 2);
        assertEquals("主页", main.titleText.getText().toString());
        String[] titles = {"主页", "客户", "详单", "我的"};
        int[] tabs = {R.id.main_tab_conversation, R.id.main_tab_client, R.id.main_tab_detail, R.id.main_tab_me};
        TextView[] texts = {main.tabConversation, main.tabClient, main.tabDetail, main.tabMe};
        // The loop runs from the last tab down, so every click changes the page; starting at tab
        // 0, which is already current, would prove nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, main.viewPager.getCurrentItem());
            assertEquals(titles[i], main.titleText.getText().toString());
            // Only the tab of the current page has the gold text colour.
            for (int j = 0; j < texts.length; j++)
                assertEquals(i == j, texts[j].getCurrentTextColor() == main.getResources().getColor(R.color.gold));
        }
        // Setting the page directly stands in for a swipe, so the title must follow page changes
        // as well as tab clicks.
        main.viewPager.setCurrentItem(2);
        assertEquals("详单", main.titleText.getText().toString());
        assertEquals(View.VISIBLE, main.titleTriangle.getVisibility());
        // The triangle shown on the detail page toggles the detail fragment's expanded state.
        main.titleTriangle.performClick();
        assertTrue(main.detailFragment.expanded);
        Jobs.idleUntil(() -> main.detailFragment.totalIpProgress.getVisibility() == View.GONE);
        // Once loading ends, the total IP line shows the value 500 from the server.
        assertEquals("总ip\n500", main.detailFragment.totalIpText.getText().toString());
    }

    @Test
    public void startCheckOffersNewVersionAndInstallsIt() {
        // Dialogs shown in earlier tests are cleared so the search below finds only this login's
        // dialog.
        ShadowDialog.reset();
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        // Other dialogs may appear after the version dialog, so the shown list is searched for an
        // AlertDialog instead of taking the latest one.
        Jobs.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof AlertDialog).findFirst().get();
        assertEquals("发现新版本：1.1\n修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that installs the new version.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent install = Jobs.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("/VIM.apk"));
    }

    @Test
    public void backTwiceLeavesMainScreen() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        // backPressedOnce is static and can keep its value from another test, so it is reset
        // before the first press.
        MainActivity.backPressedOnce = false;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
