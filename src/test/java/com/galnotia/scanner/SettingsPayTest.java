/*
 * Checks the premium purchase flows and the settings, about and question screens against the local
 * ScannerServer that TestSupport starts on port 8765. The helpers log a user in, open the premium
 * screen once its product list has loaded, and count the server's orders before a pay tap, so the
 * new order is the last id. A payment is settled by marking that order paid on the server, and the
 * outcome is read from the latest toast and the user type that a fresh user-info request returns.
 * WeChat results reach the app only through WXPayEntryActivity.onResp, which wechatPay drives by
 * hand.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.tap;
import static com.galnotia.scanner.TestSupport.toastText;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.galnotia.scanner.activity.PaymentActivity;
import com.galnotia.scanner.activity.setting.AboutActivity;
import com.galnotia.scanner.activity.setting.MySettingsActivity;
import com.galnotia.scanner.activity.setting.PremiumAccountActivity;
import com.galnotia.scanner.activity.setting.QuestionActivity;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.h5.WebViewActivity;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.NetUtils;
import com.galnotia.scanner.wxapi.WXPayEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsPayTest {

    /**
     * Asks for the user's info through the app's own NetUtils call and blocks until a reply
     * arrives; on failure it returns null, because only onFailed ran.
     */
    private static UserInfoData info() {
        TestSupport.Callback<UserInfoData> reply = new TestSupport.Callback<>();
        NetUtils.getInstance().getUserInfoData(reply);
        // A failure is seen only through a nonzero code, so a failure reported with code 0 keeps
        // the loop going until waitFor gives up and its assertion fails.
        waitFor(() -> reply.data != null || reply.code != 0);
        return reply.data;
    }

    /**
     * The server appends order ids, so the last one is the newest; with no orders, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastOrder() {
        List<String> ids = server().orderIds();
        return ids.get(ids.size() - 1);
    }

    /**
     * Opens the premium screen and returns only once its product list shows all three products, so
     * a pay tap always has a product to buy.
     */
    private static PremiumAccountActivity premium() {
        PremiumAccountActivity premium = Robolectric.buildActivity(PremiumAccountActivity.class).setup().get();
        RecyclerView products = premium.findViewById(R.id.rec_money);
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        return premium;
    }

    /** Orders by WeChat and hands the WeChat app's "paid" answer on; returns the order id. */
    private static String wechatPay(PremiumAccountActivity premium) {
        // Counting first lets the wait below tell the order made by this tap from earlier ones,
        // and lets lastOrder pick it.
        int before = server().orderIds().size();
        tap(premium.findViewById(R.id.tb_pay_button));
        waitFor(() -> server().orderIds().size() > before);
        String order = lastOrder();
        // No WeChat app runs in the test, so its result is delivered by building the entry screen
        // and calling onResp directly: errCode 0 and the order id in prepayId.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = order;
        entry.onResp(resp);
        return order;
    }

    @Test
    public void alipayPaidOrderMakesThePremiumAccount() {
        login("13700000401");
        PremiumAccountActivity premium = premium();
        // Selects the layout1 payment option before paying, as the test name says Alipay.
        premium.findViewById(R.id.layout1).performClick();
        // Makes the PayTask call that the pay tap triggers return this result map.
        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        int before = server().orderIds().size();
        premium.findViewById(R.id.tb_pay_button).performClick();
        waitFor(() -> server().orderIds().size() > before);
        // The app finishes the screen only after the server reports the order as paid, so this
        // step is needed before waiting for isFinishing.
        server().markPaid(lastOrder());
        waitFor(premium::isFinishing);
        assertEquals("支付成功", toastText());
        // The user type changes from "0" (see the unpaid test) to "1" once the order is paid.
        assertEquals("1", info().getType());
    }

    @Test
    public void closedPremiumScreenIgnoresPayResults() {
        // Started so the screen's own requests during setup have a server to reach.
        server();
        ActivityController<PremiumAccountActivity> closed = Robolectric.buildActivity(PremiumAccountActivity.class).setup();
        // The screen is destroyed before the pay-result event (code 10009) is posted, so it must
        // not react; if it did, it would be finishing.
        closed.pause().stop().destroy();
        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10009, ""));
        // Runs the main looper so the posted event is delivered before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(closed.get().isFinishing());
    }

    @Test
    public void unpaidAlipayReportsFailure() {
        login("13700000402");
        PremiumAccountActivity premium = premium();
        premium.findViewById(R.id.layout1).performClick();
        int before = server().orderIds().size();
        premium.findViewById(R.id.tb_pay_button).performClick();
        waitFor(() -> "支付失败,请重新支付".equals(toastText()));
        // The order was still created, exactly one, even though payment failed.
        assertEquals(before + 1, server().orderIds().size());
        assertEquals("0", info().getType());
    }

    @Test
    public void wechatPayResultIsCheckedWithTheServer() {
        login("13700000403");
        PremiumAccountActivity premium = premium();
        // The WeChat reply alone does not grant premium; the server is marked paid afterward, and
        // the toast and user type only change once the app has checked the order with it.
        String order = wechatPay(premium);
        server().markPaid(order);
        waitFor(() -> "支付成功".equals(toastText()));
        assertEquals("1", info().getType());

        // A second payment in the same run is checked too; left unpaid, it times out.
        wechatPay(premium);
        // The second order is never marked paid, so the app's check runs until it reports a
        // timeout.
        waitFor(() -> "支付超时！".equals(toastText()));
    }

    @Test
    public void payingWithoutPhoneAsksToBindOne() {
        server();
        // Logs in through a WeChat authorization reply instead of by SMS, so the account was never
        // given a phone number.
        com.galnotia.scanner.wxapi.WXEntryActivity wx = Robolectric.buildActivity(
                com.galnotia.scanner.wxapi.WXEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.code = "wx404";
        wx.onResp(resp);
        // The WeChat login goes through the server on another thread, so the test waits for the
        // saved login state.
        waitFor(com.galnotia.scanner.common.mmkv.CommonData::IsLogin);
        PremiumAccountActivity premium = premium();
        premium.findViewById(R.id.tb_pay_button).performClick();
        // Waits until the latest dialog is an AlertDialog and is showing, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先绑定手机号，再继续充值.是否前往？",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void mealsAreListedFromTheSignedRequest() {
        server();
        // PaymentActivity loads its meal list from the server; the wait below expects three meals.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        RecyclerView meals = payment.findViewById(R.id.pay_meals);
        waitFor(() -> meals.getAdapter().getItemCount() == 3);
        // A tap while the list is being rebuilt is ignored.
        meals.getAdapter().notifyDataSetChanged();
        // The test has no assertion; it passes as long as this click, made while the list is being
        // rebuilt, throws nothing.
        meals.getChildAt(0).findViewById(R.id.meals_layout).performClick();
    }

    @Test
    public void settingsOpenTheAgreementPages() {
        server();
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.tv_user_con).performClick();
        Intent page = started(settings, WebViewActivity.class);
        // The default of 0 makes a missing extra fail the check; value 1 selects the service
        // agreement page.
        assertEquals(1, page.getIntExtra("WEB_VIEW_NAME", 0));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.wb_view);
        assertEquals(ApiConst.URL_SERVICE_PROTO, shadowOf(view).getLastLoadedUrl());
        // tap waits past the screen's double-tap guard, which would otherwise ignore this second
        // click coming right after the first.
        tap(settings.findViewById(R.id.tv_about_con));
        started(settings, AboutActivity.class);
    }

    @Test
    public void aboutChecksForANewerVersion() {
        server();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The upgrade check asks the server, and the answer arrives later, so the version text is
        // polled instead of read at once.
        about.findViewById(R.id.tv_check_upgrade).performClick();
        TextView status = about.findViewById(R.id.tv_version);
        // contentEquals compares the text whatever CharSequence type the TextView holds.
        waitFor(() -> "当前有新版本了".contentEquals(status.getText()));
    }

    @Test
    public void questionsPageAndServiceQq() {
        server();
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals(ApiConst.URL_PROBLEM, shadowOf((WebView) question.findViewById(R.id.web_problem)).getLastLoadedUrl());
        question.findViewById(R.id.tv_qq_service).performClick();
        // Clicking the QQ service entry puts the number on the clipboard and shows a toast; the
        // clipboard is polled because the copy may land after the click.
        ClipboardManager clipboard = (ClipboardManager) question.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(clipboard::hasPrimaryClip);
        assertEquals("800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toastText().contains("客服QQ已复制"));
    }
}
