/*
 * Starts a LoginServer with one account (demo / secret, status 0), logs in through LoginPresenter
 * with those credentials, then prints the code the view binder receives and stops the server.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.lib.session.LoginPresenter;
import com.game.sdk.lib.session.LoginViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LoginServer;

/** The README's login example: a caller binds its view to LoginPresenter. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    /**
     * Stays -1 until onLoginResult stores a code, so the loop below treats any negative value as
     * "no answer yet".
     */
    private int result = -1;

    @Test
    public void login() throws Exception {
        LoginServer server = LoginServer.start("demo:secret:0");
        LoginPresenter presenter = new LoginPresenter(new LoginViewBinder() {
            public void showMessage(String message) { System.out.println("message: " + message); }
            public void onLoginResult(int code) { result = code; }
            public void onCaptchaGetSuccess() { }
            public void onCaptchaTimeChange(long seconds) { }
            public void onLoginStateChangeResult(boolean loginByPassword) { }
        });
        presenter.doLoginByPassword("demo", "secret");
        // Robolectric runs posted main-looper work only when the looper is idled; if no code
        // arrives, result is still -1 after ten seconds.
        for (long end = System.currentTimeMillis() + 10_000; result < 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("login result: " + result);
        server.stop();
    }
}
