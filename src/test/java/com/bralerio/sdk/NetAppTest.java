/*
 * Exercises WebApiService from NetApp against the test backend, which is restarted before the
 * class so no other test class's changes are visible. The login helper calls the login endpoint
 * and returns the user id from the result. The tests cover the password check, the error code of a
 * call made without a session, keeping the session across initApp, and registration by captcha,
 * then SMS code, then login.
 */
package com.bralerio.sdk;

import com.bralerio.backend.TestBackend;
import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.LoginResp;
import com.bralerio.sdk.respone.MessageUncheckedResp;
import com.bralerio.sdk.respone.RegResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetAppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.restart();
    }

    private static WebApiService api() {
        return NetApp.apiService(WebApiService.class);
    }

    private static String login(String account, String password) {
        return api().apiLoginregisterLogin(account, password, 1).toBlocking().first().result.id;
    }

    @Test
    public void loginChecksThePassword() {
        assertEquals("1", login("13800000001", "test123456"));
        try {
            login("13800000001", "test12345");
            fail();
        } catch (ResultException e) {
            // A wrong password arrives as ResultException; only the sign of its code is checked,
            // so any negative code passes.
            assertTrue(Integer.parseInt(e.errCode) < 0);
        }
    }

    @Test
    public void aCallWithoutLoginReachesOnErrorAsMinusOne() {
        TestSubscriber<MessageUncheckedResp> subscriber = new TestSubscriber<>();
        api().apiGetRedPoint(null).subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        // The failure reaches the subscriber as its first error event rather than a throw, and its
        // code must be "-1".
        assertEquals("-1", ((ResultException) subscriber.getOnErrorEvents().get(0)).errCode);
    }

    @Test
    public void theSessionCookieIsKeptBetweenCallsAndRestarts() {
        login("13800000001", "test123456");
        assertNotNull(api().apiGetRedPoint(null).toBlocking().first().result);
        // NetApp is initialised again between the two calls, so the second call passes only if the
        // session outlives the re-initialisation.
        NetApp.initApp(RuntimeEnvironment.getApplication());
        assertNotNull(api().apiGetRedPoint(null).toBlocking().first().result);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // A fresh number per run, e.g. nanoTime 123456789012 gives 56789012 and so 13956789012;
        // the remainder can have fewer than eight digits.
        String mobile = "139" + (System.nanoTime() % 100000000L);
        // Fetching the captcha picture makes the backend record a captcha for this session, which
        // TestBackend.captcha then reads to answer the send-code call.
        api().getVerifyCodeImageUrl(NetSdkEnv.getVerifyCodeImageUrl() + "?1").toBlocking().first().close();
        Response<BaseResponse> sent = api().apiLoginregisterSendcodenew3(mobile, TestBackend.captcha()).execute();
        assertTrue(sent.body().isSuccess);
        // 86 is passed as the country id, and the SMS code is read straight from the backend's
        // store.
        RegResponse reg = api().apiLoginregisterRegisternew(mobile, "secret1", 86, TestBackend.smsCode(mobile))
                .toBlocking().first();
        assertEquals(reg.userId, login(mobile, "secret1"));
    }
}
