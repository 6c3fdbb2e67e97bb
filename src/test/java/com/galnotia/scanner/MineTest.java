/*
 * Checks the mine tab's header for logged-out, free and premium accounts, and that it stops
 * reacting to account events once its activity is destroyed. mine() builds the main activity,
 * switches to the mine tab and idles the looper, then returns the controller so a test can drive
 * the lifecycle. Login state is set with TestSupport.login before the screen is built, and the
 * tests post account events on LIVE_EVENT_BUS_MESSAGE to make it change.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.tap;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.galnotia.scanner.activity.setting.MySettingsActivity;
import com.galnotia.scanner.activity.setting.QuestionActivity;
import com.galnotia.scanner.activity.setting.SettingAccountActivity;
import com.galnotia.scanner.model.EventBusData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static ActivityController<MainActivityKt> mine() {
        ActivityController<MainActivityKt> main = Robolectric.buildActivity(MainActivityKt.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivityKt main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutHeaderOpensLoginForTheAccount() {
        server();
        MainActivityKt main = mine().get();
        assertEquals("登录/注册", text(main, R.id.login_btn));
        // A header click opens the login screen with the account flag set to true.
        main.findViewById(R.id.layout1).performClick();
        Intent login = started(main, LoginVerificationActivity.class);
        assertEquals(true, login.getBooleanExtra("account", false));
        tap(main.findViewById(R.id.layout2));
        started(main, QuestionActivity.class);
        tap(main.findViewById(R.id.layout3));
        started(main, MySettingsActivity.class);
    }

    @Test
    public void closedScreenTakesNoMoreAccountEvents() {
        login("13500000602");
        ActivityController<MainActivityKt> closed = mine();
        TextView name = closed.get().findViewById(R.id.login_btn);
        // Waits for the logged-in label before closing, so the later check proves the event was
        // ignored rather than that login had not loaded yet.
        waitFor(() -> "已登录".contentEquals(name.getText()));
        closed.pause().stop().destroy();
        // Event 10008 is posted after destroy; the label must stay as it was.
        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10008, ""));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已登录", name.getText().toString());
    }

    @Test
    public void freeAndPremiumHeaders() {
        login("13500000601");
        MainActivityKt main = mine().get();
        // A free login shows the upgrade prompt and no VIP icon; clicking the name opens account
        // settings.
        waitFor(() -> text(main, R.id.tv_login_desc).equals("升级高级账户，解锁全部特权"));
        assertEquals("已登录", text(main, R.id.login_btn));
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip_icon).getVisibility());
        main.findViewById(R.id.login_btn).performClick();
        started(main, SettingAccountActivity.class);

        TestSupport.Callback<com.galnotia.scanner.model.WeixinPayData> order = new TestSupport.Callback<>();
        // Creates a payment order with arguments 1 and 1, then marks the newest order id on the
        // server as paid, which is the one just created.
        com.galnotia.scanner.net.NetUtils.getInstance().payWeixin(1, 1, order);
        waitFor(() -> order.data != null);
        List<String> ids = server().orderIds();
        server().markPaid(ids.get(ids.size() - 1));
        // Posting 10009 makes the header reload: the VIP icon shows, the settings button shows its
        // renewal text and the description ends with the expiry word.
        com.jeremyliao.liveeventbus.LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE")
                .post(new com.galnotia.scanner.model.EventBusData(10009, ""));
        waitFor(() -> main.findViewById(R.id.tv_vip_icon).getVisibility() == View.VISIBLE);
        assertEquals("立即续费", text(main, R.id.setting_btn));
        assertEquals(true, text(main, R.id.tv_login_desc).endsWith("到期"));
    }
}
