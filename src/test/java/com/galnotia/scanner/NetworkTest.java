package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.model.BannerData;
import com.galnotia.scanner.model.CharacterData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The network layer's rules, through NetUtils and BaseCallback against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void typedReplyIsParsedFromData() {
        server();
        TestSupport.Callback<BannerData> reply = new TestSupport.Callback<>();
        NetUtils.getInstance().getBannerData(reply);
        waitFor(() -> reply.data != null);
        assertEquals(3, reply.data.getList().size());
        assertEquals(2, reply.data.getList().get(0).getType());
        assertTrue(reply.data.getList().get(0).getImg().startsWith("http://localhost:8765/static/"));
    }

    @Test
    public void apiResponseKeepsDataAsJsonText() throws Exception {
        server();
        String phone = "13800000101";
        TestSupport.Callback<ApiResponse> sms = new TestSupport.Callback<>();
        NetUtils.getInstance().sendSms(phone, 1, sms);
        waitFor(() -> sms.data != null);
        TestSupport.Callback<ApiResponse> reply = new TestSupport.Callback<>();
        NetUtils.getInstance().loginCode(phone, server().smsCode(phone), 0, reply);
        waitFor(() -> reply.data != null);
        assertFalse(new JSONObject(reply.data.data).getString("token").isEmpty());
    }

    @Test
    public void wrongCodeFailsWithTheServersCodeAndMessage() {
        server();
        TestSupport.Callback<ApiResponse> reply = new TestSupport.Callback<>();
        NetUtils.getInstance().loginCode("13800000102", "000000x", 0, reply);
        waitFor(() -> reply.code != 0);
        assertEquals(4005, reply.code);
        assertEquals("验证码错误", TestSupport.toastText());
    }

    @Test
    public void cancelledAccountClearsTheStoredLogin() {
        login("13800000103");
        TestSupport.Callback<ApiResponse> cancel = new TestSupport.Callback<>();
        NetUtils.getInstance().cancelAccount(cancel);
        waitFor(() -> cancel.data != null || cancel.code != 0);
        assertTrue(CommonData.IsLogin());

        TestSupport.Callback<UserInfoData> info = new TestSupport.Callback<>();
        NetUtils.getInstance().getUserInfoData(info);
        waitFor(() -> info.code != 0);
        assertEquals(5012, info.code);
        assertFalse(CommonData.IsLogin());

        CommonData.saveToken("kept");
        TestSupport.Callback<ApiResponse> pwd = new TestSupport.Callback<>();
        NetUtils.getInstance().loginWithPwd("13800000103", "secret1", pwd);
        waitFor(() -> pwd.code != 0);
        assertEquals(3003, pwd.code);
        assertFalse(CommonData.IsLogin());
    }

    @Test
    public void unknownTokenOpensTheLoginScreen() {
        server();
        CommonData.saveToken("no-such-token");
        TestSupport.Callback<UserInfoData> info = new TestSupport.Callback<>();
        NetUtils.getInstance().getUserInfoData(info);
        waitFor(() -> info.code != 0);
        assertEquals(3001, info.code);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginVerificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void usedUpFreeRecognitionFailsWithoutToast() {
        server();
        TestSupport.Callback<CharacterData> reply = new TestSupport.Callback<>();
        for (int i = 0; i < 4 && reply.code == 0; i++) {
            TestSupport.Callback<CharacterData> call = new TestSupport.Callback<>();
            NetUtils.getInstance().characterResult(new ArrayList<>(), call);
            waitFor(() -> call.data != null || call.code != 0);
            reply = call;
            ShadowToast.reset();
        }
        NetUtils.getInstance().characterResult(new ArrayList<>(), reply);
        TestSupport.Callback<CharacterData> last = reply;
        waitFor(() -> last.code == 8005);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void serverNotListeningFailsWithMinus999() throws Exception {
        server().stop();
        try {
            TestSupport.Callback<BannerData> reply = new TestSupport.Callback<>();
            NetUtils.getInstance().getBannerData(reply);
            waitFor(() -> reply.code != 0);
            assertEquals(-999, reply.code);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connect_error),
                    TestSupport.toastText());
        } finally {
            server();
        }
        assertNotNull(server());
    }
}
