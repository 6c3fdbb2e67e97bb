/*
 * Drives the account screens under Robolectric against the server reached through TestSupport. It
 * covers SMS-code, password, QQ and WeChat login, phone binding, setting a password, renaming,
 * logging off and cancelling an account. Each test builds the activity it needs, fills fields with
 * the private helpers and taps. It then uses waitFor to poll until an asynchronous reply has
 * changed what it checks, such as CommonData.IsLogin or the activity finishing. Codes are read
 * back with server().smsCode after a screen has asked for one, so a code must be requested before
 * it can be typed. Tests that need a logged-out start after logging in call
 * CommonData.clearAccountInfo first.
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotia.scanner.activity.LoginWithMobileActivity;
import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.VerifyCodeActivity;
import com.galnotia.scanner.activity.login.BindMobileActivity;
import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.galnotia.scanner.activity.setting.CancellationActivity;
import com.galnotia.scanner.activity.setting.ChangePwdActivity;
import com.galnotia.scanner.activity.setting.ChangePwdFirstActivity;
import com.galnotia.scanner.activity.setting.SettingAccountActivity;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.NetUtils;
import com.galnotia.scanner.wxapi.WXEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Casts the view found under id to EditText, so the id must name an EditText on the activity's
     * current layout or a ClassCastException follows. setText replaces any text already there.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Asks the server for the current user's info and blocks until the callback holds data or a
     * nonzero code. When only a code arrives it returns null, and callers that chain a getter on
     * the result then fail with a NullPointerException rather than an assertion.
     */
    private static UserInfoData info() {
        TestSupport.Callback<UserInfoData> reply = new TestSupport.Callback<>();
        NetUtils.getInstance().getUserInfoData(reply);
        waitFor(() -> reply.data != null || reply.code != 0);
        return reply.data;
    }

    /** The WeChat app's answer to the login request, handed to the app's WeChat entry. */
    private static void wechatLogin(String code) {
        // setup() takes the entry activity through create, start and resume before the response is
        // handed to it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        // Login finishes asynchronously, so the helper returns only once CommonData reports a
        // login.
        waitFor(CommonData::IsLogin);
    }

    /** Binds the phone through the bind screen with the code the server sent to it. */
    private static void bindPhone(String phone) {
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        enterSentCode(bind, phone);
        tap(bind.findViewById(R.id.tv_login));
        // Returns once the bind screen finishes; the caller checks the outcome afterwards, through
        // info() or a toast.
        waitFor(bind::isFinishing);
    }

    /** Opens the login screen, has the code sent to phone, types it in and taps login. */
    private static LoginVerificationActivity submitCode(String phone) {
        LoginVerificationActivity login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
        enterSentCode(login, phone);
        tap(login.findViewById(R.id.login_action_button));
        // Returns without waiting, so a caller can inspect the screen while the login request is
        // still in flight.
        return login;
    }

    /** Types phone into a code screen, has the server send it a code and types that code in. */
    private static void enterSentCode(Activity screen, String phone) {
        type(screen, R.id.editTextPhone, phone);
        // Clicking the countdown view is what has the server send a code; the wait polls until the
        // server holds a code for this phone.
        screen.findViewById(R.id.tv_countDown).performClick();
        waitFor(() -> server().smsCode(phone) != null);
        // The code is read again after the wait, because the value seen inside the lambda is not
        // kept.
        type(screen, R.id.editTextVerification, server().smsCode(phone));
    }

    /**
     * Clicks the positive button of the most recently shown dialog, which must be an AlertDialog.
     * It then drains the main looper so work posted by the click runs before the caller asserts.
     */
    private static void confirmLatest() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeLogsIn() {
        // server() is called before any screen is built; its return value is not used here.
        server();
        String phone = "13900000301";
        LoginVerificationActivity login = submitCode(phone);
        // Right after the code is requested, and before the login reply arrives, the countdown
        // view is already disabled.
        assertFalse(login.findViewById(R.id.tv_countDown).isEnabled());
        waitFor(login::isFinishing);
        assertTrue(CommonData.IsLogin());
        // The screen reports RESULT_OK to its caller, and LoginManager holds the phone the code
        // was sent to.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, LoginManager.getInstance().mUserInfoData.getPhone());
    }

    @Test
    public void passwordModeLogsInWithThePassword() {
        String phone = "13900000302";
        // Logging in first makes resetPwd act on this account. Clearing the local account
        // afterwards makes the screen below start logged out.
        login(phone);
        TestSupport.Callback<ApiResponse> set = new TestSupport.Callback<>();
        NetUtils.getInstance().resetPwd("secret12", "secret12", set);
        waitFor(() -> set.data != null);
        CommonData.clearAccountInfo(null);

        LoginVerificationActivity login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
        // Clicking view_pwd_ui switches the second field from code entry to password entry, which
        // the label text then shows.
        login.findViewById(R.id.view_pwd_ui).performClick();
        assertEquals("密码", ((TextView) login.findViewById(R.id.verification_label)).getText().toString());
        type(login, R.id.editTextPhone, phone);
        type(login, R.id.editTextVerification, "secret12");
        login.findViewById(R.id.login_action_button).performClick();
        waitFor(login::isFinishing);
        assertTrue(CommonData.IsLogin());
    }

    @Test
    public void failedUserInfoAfterLoginLeavesTheScreenReadyToLogIn() throws Exception {
        server();
        String phone = "13900000310";
        LoginVerificationActivity login = submitCode(phone);
        // The loop runs 40 rounds, each advancing the main looper's clock 50 ms and sleeping 50
        // ms, about 2 s in all. This lets replies from background threads arrive and their posted
        // callbacks run; a bare idle would only run tasks already queued.
        TestSupport.restartServerBeforeTheReply();
        // The login reply stores a token; the user info asked next fails on the restarted server.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A stored token alone does not count as a login, and the screen stays open for another
        // attempt.
        assertFalse(CommonData.IsLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void closedAccountScreenIgnoresAccountEvents() {
        ActivityController<SettingAccountActivity> closed = Robolectric.buildActivity(SettingAccountActivity.class).setup();
        // The view is looked up before destroy so it can still be read afterwards.
        TextView wechat = closed.get().findViewById(R.id.weixing_bind_text);
        closed.pause().stop().destroy();
        // An event with code 10005 is posted to the bus after destroy; its text must not reach the
        // destroyed screen's view.
        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10005, "wx-closed"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals("wx-closed", wechat.getText().toString());
    }

    @Test
    public void disagreeingDisablesLogin() {
        LoginVerificationActivity login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
        // One click on the agreement box is enough to leave the login button disabled.
        login.findViewById(R.id.checkBox_agreement).performClick();
        assertFalse(login.findViewById(R.id.login_action_button).isEnabled());
    }

    @Test
    public void qqAppAnswerLogsIn() throws Exception {
        server();
        LoginVerificationActivity login = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
        login.findViewById(R.id.qq_button).performClick();
        // The QQ button starts an activity for result under Tencent.REQUEST_LOGIN. The test
        // answers it directly with a JSON response under Tencent.KEY_RESPONSE, and expires_in is
        // given as a string.
        ShadowActivity.IntentForResult auth = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_LOGIN, auth.requestCode);
        JSONObject answer = new JSONObject().put("openid", "qq-openid-303").put("access_token", "at")
                .put("expires_in", "7776000");
        shadowOf(login).receiveResult(auth.intent, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_RESPONSE, answer.toString()));
        waitFor(login::isFinishing);
        assertTrue(CommonData.IsLogin());
        // The openid from that answer is stored on the server's account.
        assertEquals("qq-openid-303", info().getQqOpenId());

        // After logging out, QQ asks the QQ app again instead of keeping the old session.
        CommonData.clearAccountInfo(login);
        LoginVerificationActivity again = Robolectric.buildActivity(LoginVerificationActivity.class).setup().get();
        again.findViewById(R.id.qq_button).performClick();
        assertEquals(Tencent.REQUEST_LOGIN, shadowOf(again).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void wechatAnswerLogsInThenBinds() {
        server();
        wechatLogin("wx304");
        // The test expects WeChat code wx304 to give the open id wx_wx304. The new account has an
        // empty phone until bindPhone runs.
        assertEquals("wx_wx304", info().getWechatOpenId());
        assertTrue(info().getPhone().isEmpty());

        String phone = "13900000304";
        bindPhone(phone);
        assertEquals(phone, info().getPhone());
    }

    @Test
    public void wechatUserBindingAnOwnedPhoneIsTold() {
        String phone = "13900000309";
        // Logging in with the phone first gives it an account, so the WeChat account below tries
        // to bind a phone that is already taken.
        login(phone);
        CommonData.clearAccountInfo(null);
        wechatLogin("wx309");
        bindPhone(phone);
        // Binding the taken phone is refused with a toast whose text is checked here. The final
        // clear leaves nobody logged in.
        assertTrue(toastText().contains("再次进行‘微信’登录"));
        CommonData.clearAccountInfo(null);
    }

    @Test
    public void mobileLoginScreensLogInThroughLoginManager() throws Exception {
        server();
        String phone = "13900000305";
        LoginWithMobileActivity mobile = Robolectric.buildActivity(LoginWithMobileActivity.class).setup().get();
        type(mobile, R.id.edit_input_number, phone);
        // The send button starts VerifyCodeActivity only after the server answers, hence the wait
        // on the started intent.
        mobile.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> shadowOf(mobile).peekNextStartedActivity() != null);
        Intent next = started(mobile, VerifyCodeActivity.class);
        // The verify screen is built from the intent the first screen started, so it gets the
        // phone extra its summary ends with.
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next).setup().get();
        assertTrue(((TextView) verify.findViewById(R.id.tv_code_summary)).getText().toString().endsWith(phone));

        // Resend works once the countdown has run out, and not again until the next one has.
        String first = server().smsCode(phone);
        // Advancing the main looper's clock 61 s runs the first countdown out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        TextView resend = verify.findViewById(R.id.countdown);
        resend.performClick();
        // The wait needs both a new code on the server and the countdown text restarted.
        waitFor(() -> !first.equals(server().smsCode(phone)) && resend.getText().toString().endsWith("秒后重发"));
        String second = server().smsCode(phone);
        // A second click during the new countdown must not bring another code. After a one-second
        // sleep for any request to land, the stored code is still the second one.
        resend.performClick();
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(second, server().smsCode(phone));

        type(verify, R.id.tv_verify_code, server().smsCode(phone));
        verify.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // A successful check starts the main screen, which started() confirms.
        started(verify, MainActivityKt.class);
        assertTrue(CommonData.IsLogin());
    }

    @Test
    public void passwordIsSetAfterCodeCheck() {
        server();
        String phone = "13900000306";
        login(phone);
        CommonData.clearAccountInfo(null);
        // The password screen is used logged out. Its code check leads to ChangePwdActivity, built
        // from the intent the first screen started.
        ChangePwdFirstActivity first = Robolectric.buildActivity(ChangePwdFirstActivity.class).setup().get();
        type(first, R.id.editTextPhone, phone);
        first.findViewById(R.id.verification_button).performClick();
        waitFor(() -> server().smsCode(phone) != null);
        type(first, R.id.editTextVerification, server().smsCode(phone));
        tap(first.findViewById(R.id.next_button));
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                started(first, ChangePwdActivity.class)).setup().get();
        type(change, R.id.edit_Text_Password, "newpass1");
        type(change, R.id.edit_Text_Password2, "newpass1");
        change.findViewById(R.id.finished_change_button).performClick();
        waitFor(change::isFinishing);

        TestSupport.Callback<ApiResponse> byPassword = new TestSupport.Callback<>();
        // The test passes only if loginWithPwd returns data with the new password.
        NetUtils.getInstance().loginWithPwd(phone, "newpass1", byPassword);
        waitFor(() -> byPassword.data != null);
    }

    @Test
    public void accountScreenShowsAndRenames() {
        String phone = "13900000307";
        login(phone);
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        TextView shown = account.findViewById(R.id.tv_phone);
        // The phone shows up asynchronously; contentEquals compares against the CharSequence from
        // getText without converting it.
        waitFor(() -> phone.contentEquals(shown.getText()));
        assertEquals("正常", ((TextView) account.findViewById(R.id.tv_account_state)).getText().toString());
        account.findViewById(R.id.tb_change_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cast holds only while the rename dialog uses a bare EditText as its whole view.
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText("扫描达人");
        confirmLatest();
        // info() runs on each poll, so each check is a fresh request to the server.
        waitFor(() -> "扫描达人".equals(info().getNickName()));

        // Logging off needs a confirmation, and then ends the login and closes the screen without
        // any wait.
        tap(account.findViewById(R.id.tv_logoff));
        confirmLatest();
        assertFalse(CommonData.IsLogin());
        assertTrue(account.isFinishing());
    }

    @Test
    public void cancellationRemovesTheAccount() {
        login("13900000308");
        CancellationActivity cancel = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        // The cancellation button becomes enabled only later, so the test waits before clicking
        // it.
        waitFor(() -> cancel.findViewById(R.id.cancellation_button).isEnabled());
        cancel.findViewById(R.id.cancellation_button).performClick();
        confirmLatest();
        waitFor(cancel::isFinishing);
        assertFalse(CommonData.IsLogin());
        TestSupport.Callback<ApiResponse> again = new TestSupport.Callback<>();
        // After cancellation, a password login for the same phone fails with code 3003 and a
        // message; the password sent plays no part in this.
        NetUtils.getInstance().loginWithPwd("13900000308", "whatever", again);
        waitFor(() -> again.code != 0);
        assertEquals(3003, again.code);
        assertNotNull(again.message);
    }
}
