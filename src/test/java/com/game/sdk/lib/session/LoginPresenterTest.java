/*
 * Drives LoginPresenter against a local LoginServer that is started before each test with four
 * accounts. Every view callback is recorded as a text entry in calls, so tests can assert exact
 * order. Replies arrive asynchronously, so await keeps idling Robolectric's main looper until the
 * expected entry shows up.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.sdk.lib.GameSDKHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private static final String MOBILE = "13800000001";

    private final List<String> calls = new ArrayList<>();
    private final LoginPresenter presenter = new LoginPresenter(new LoginViewBinder() {
        @Override
        public void showMessage(String message) {
            calls.add("message " + message);
        }

        @Override
        public void onLoginResult(int result) {
            calls.add("result " + result);
        }

        @Override
        public void onCaptchaGetSuccess() {
            calls.add("captcha");
        }

        @Override
        public void onCaptchaTimeChange(long seconds) {
            calls.add("time " + seconds);
        }

        @Override
        public void onLoginStateChangeResult(boolean loginByPassword) {
            calls.add("byPassword " + loginByPassword);
        }
    });
    private LoginServer server;

    @Before
    public void startServer() throws Exception {
        // GameSDKHelper keeps the current activity statically; clearing it stops an activity from
        // one test leaking into the next. Each account spec is a colon-separated user, password
        // and further fields.
        GameSDKHelper.setCurrentActivity(null);
        server = LoginServer.start("alice:pw0:0", "bob:pw1:1", "carol:pw2:2:11010519491231002X", "dave:pw3:2");
    }

    @After
    public void stopServer() {
        // Closes the presenter first, while the server it talks to is still up.
        presenter.onClosed();
        server.stop();
    }

    /**
     * Polls for up to ten seconds, idling the main looper and yielding each round; the final
     * assert prints calls, so a timeout shows what arrived.
     */
    private void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(calls.toString(), condition.getAsBoolean());
    }

    private void loginAndAwait(String user, String password) {
        calls.clear();
        presenter.doLoginByPassword(user, password);
        // Returns on the first result entry, which suffices for password logins because each gives
        // exactly one.
        await(() -> calls.stream().anyMatch(c -> c.startsWith("result")));
    }

    @Test
    public void passwordLoginSavesUserAndGivesStatus() {
        GameSDKHelper.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        loginAndAwait("alice", "pw0");
        assertEquals(List.of("result 0"), calls);
        assertFalse("the loading dialog is dismissed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("alice", GameSDKHelper.getSpUtil().getString("ST_SP_USER_NAME"));
        assertTrue(GameSDKHelper.privacyCheckState);
    }

    @Test
    public void captchaThenMobileLoginOfNewNumber() {
        presenter.getLoginCaptcha(MOBILE);
        // A captcha request reports success, then the countdown's first tick at 59 seconds.
        await(() -> calls.contains("time 59"));
        assertEquals(List.of("captcha", "time 59"), calls.subList(0, 2));

        calls.clear();
        presenter.doLoginByMobile(MOBILE, server.codeFor(MOBILE));
        await(() -> calls.contains("result 1"));
        // Other callbacks may interleave, so only result entries are compared: a number with no
        // account gives 4 and then 1.
        assertEquals(List.of("result 4", "result 1"), calls.stream().filter(c -> c.startsWith("result")).toList());
        assertEquals(MOBILE, GameSDKHelper.getSpUtil().getString("ST_SP_USER_MOBILE"));
    }

    @Test
    public void switchingModeResetsCaptcha() {
        presenter.getLoginCaptcha(MOBILE);
        await(() -> calls.contains("time 59"));
        // Switching to mobile mode resets the countdown to -1; switching back reports password
        // mode again.
        presenter.switchLoginState();
        presenter.switchLoginState();
        assertEquals(List.of("byPassword false", "time -1", "byPassword true"), calls.subList(calls.size() - 3, calls.size()));
        // Asserted without waiting: after the reset, the presenter refuses a mobile login with a
        // message before any request.
        presenter.doLoginByMobile(MOBILE, server.codeFor(MOBILE));
        assertEquals("message 请先获取手机验证码", calls.get(calls.size() - 1));
    }

    @Test
    public void errorsAndAccountStates() {
        calls.clear();
        presenter.doLoginByPassword("alice", "wrong");
        // A wrong password shows only a toast, with no view callback.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(calls.isEmpty());

        presenter.getLoginCaptcha("1380000000");
        // Checked right after the call, so the ten-digit number must get no stored code.
        assertNull(server.codeFor("1380000000"));

        loginAndAwait("bob", "pw1");
        assertEquals(List.of("result 1"), calls);
        // The same account gives 2 on its first login and 0 on the next, so a login changes its
        // state on the server.
        loginAndAwait("carol", "pw2");
        assertEquals(List.of("result 2"), calls);
        loginAndAwait("carol", "pw2");
        assertEquals(List.of("result 0"), calls);
        loginAndAwait("dave", "pw3");
        assertEquals(List.of("result 3"), calls);
    }
}
