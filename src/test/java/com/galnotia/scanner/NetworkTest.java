/*
 * Each test makes one NetUtils call with a TestSupport.Callback, waits for its code or data, then
 * checks what the failure handling leaves behind: a toast, the stored login or a started login
 * screen. A nonzero code marks a failure, so the waits end on code != 0 where a failure is
 * expected. Logins come from TestSupport.login or from saving a token straight into CommonData.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.model.BannerData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network layer's rules, through NetUtils and BaseCallback against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void wrongCodeFailsWithTheServersCodeAndMessage() {
        server();
        TestSupport.Callback<ApiResponse> reply = new TestSupport.Callback<>();
        // A wrong verification code fails with 4005 and the message is shown as a toast.
        NetUtils.getInstance().loginCode("13800000102", "000000x", 0, reply);
        waitFor(() -> reply.code != 0);
        assertEquals(4005, reply.code);
        assertEquals("验证码错误", TestSupport.toastText());
    }

    @Test
    public void cancelledAccountsTokenClearsTheStoredLogin() {
        login("13800000103");
        TestSupport.Callback<ApiResponse> cancel = new TestSupport.Callback<>();
        NetUtils.getInstance().cancelAccount(cancel);
        // Waits for either outcome; the stored login survives the cancel call itself.
        waitFor(() -> cancel.data != null || cancel.code != 0);
        assertTrue(CommonData.IsLogin());

        TestSupport.Callback<UserInfoData> info = new TestSupport.Callback<>();
        // The next request with the cancelled token fails with 5012, and that failure clears the
        // stored login.
        NetUtils.getInstance().getUserInfoData(info);
        waitFor(() -> info.code != 0);
        assertEquals(5012, info.code);
        assertFalse(CommonData.IsLogin());
    }

    @Test
    public void unknownTokenOpensTheLoginScreen() {
        server();
        // A token the server does not know; the request fails with 3001 and the application starts
        // the login screen.
        CommonData.saveToken("no-such-token");
        TestSupport.Callback<UserInfoData> info = new TestSupport.Callback<>();
        NetUtils.getInstance().getUserInfoData(info);
        waitFor(() -> info.code != 0);
        assertEquals(3001, info.code);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginVerificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverNotListeningFailsWithMinus999() throws Exception {
        // With the server stopped the call fails with -999 and the network error toast.
        server().stop();
        try {
            TestSupport.Callback<BannerData> reply = new TestSupport.Callback<>();
            NetUtils.getInstance().getBannerData(reply);
            waitFor(() -> reply.code != 0);
            assertEquals(-999, reply.code);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connect_error),
                    TestSupport.toastText());
        } finally {
            // Called in finally so the server is brought back even when an assertion above fails;
            // the check after it confirms server() returns one.
            server();
        }
        assertNotNull(server());
    }
}
