/*
 * Callbacks from LoginPresenter to the login screen about login results, captcha requests and
 * their countdown, and the switch of login mode.
 */
package com.game.sdk.lib.session;

import com.game.sdk.lib.mvp.CommonViewBinder;

/**
 * The login view. onLoginResult gets 0 (logged in), 1 (real name needed), 2 / 3 (real-name state
 * accepted / refused) or 4 (a new account was created, before one of the others).
 */
public interface LoginViewBinder extends CommonViewBinder<LoginPresenter> {

    void onLoginResult(int result);

    void onCaptchaGetSuccess();

    /** Seconds left before another captcha may be requested; -1 when the countdown is over. */
    void onCaptchaTimeChange(long seconds);

    void onLoginStateChangeResult(boolean loginByPassword);
}
