/*
 * Drives the login screen in two modes, password and mobile captcha, sends requests through
 * HttpManager and reports results to the binder as numeric codes. Both login flows save the user
 * info, then fetch the account status and map its code: 0 passes, 1 stores the real-name response,
 * and any other code starts real-name setup, whose outcome is reported as 2 or 3. Mobile login
 * needs isNew, which only a successful captcha request sets, so getLoginCaptcha must run first.
 * switchLoginState resets isNew and stops the countdown.
 */
package com.game.sdk.lib.session;

import android.text.TextUtils;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends CommonSessionPresenter<LoginViewBinder> {

    /**
     * Subscription of the running captcha countdown; while it is live, new captcha requests are
     * ignored.
     */
    private Disposable captchaDisposable;

    /**
     * Stays -1 until a captcha response supplies the server's isNew value, and is reset to -1 when
     * switching back to password login.
     */
    private int isNew;
    private boolean loginByPassword;

    public LoginPresenter(LoginViewBinder binder) {
        super(binder);
        isNew = -1;
        loginByPassword = true;
    }

    public void doLoginByPassword(String username, String password) {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("username", username);
        jsonObject.put("password", password);
        // The chain logs in, saves the user info with the typed password, then fetches the account
        // status, so the subscriber sees only the status response. Work runs on io, and results
        // arrive on the main thread behind a loading wait.
        HttpManager
                .getInstance()
                .loginByPassword(jsonObject)
                .compose(Utils.transformRequest())
                .compose(saveLoginUserInfo(password))
                .flatMap(response -> HttpManager
                        .getInstance()
                        .getAccountStatus())
                .compose(Utils.transformRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Utils.waitLoadingTransformer())
                .subscribe(generateDefaultNetObserver(response -> {
                    GameSDKHelper.privacyCheckState = true;

                    switch (response.getCode()) {
                        case 0:
                            binder.onLoginResult(0);
                            break;
                        case 1:
                            setRealNameResponse(response);
                            binder.onLoginResult(1);
                            break;
                        case 2:
                        default:
                            // Code 2 and any unknown code go through the real-name checker, whose
                            // callback reports 2 on success and 3 on failure.
                            realNameChecker.setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    binder.onLoginResult(2);
                                }

                                @Override
                                public void onSetFailed() {
                                    binder.onLoginResult(3);
                                }
                            });
                    }
                }));
    }

    public void doLoginByMobile(String mobile, String captcha) {
        // A negative isNew means no captcha response has arrived in the current mobile session, so
        // the request could not carry a valid isNew.
        if (isNew < 0) {
            showMessage("请先获取手机验证码");
            return;
        }
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("userName", mobile);
        jsonObject.put("cellphone", mobile);
        jsonObject.put("isNew", isNew);
        jsonObject.put("veryCode", captcha);
        // Same chain as password login, except an empty password is saved and the last-login
        // details are stored before the status request.
        HttpManager
                .getInstance()
                .loginByMobile(jsonObject)
                .compose(Utils.transformRequest())
                .compose(saveLoginUserInfo(""))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    String username = response.getUserName();
                    // Records mobile login as last login type 1, together with the returned user
                    // name and the mobile number.
                    GameSDKHelper.getSpUtil().put("ST_SP_LAST_LOGIN_TYPE", 1);
                    GameSDKHelper.getSpUtil().put("ST_SP_USER_NAME", username);
                    GameSDKHelper.getSpUtil().put("ST_SP_USER_MOBILE", mobile);
                    return HttpManager.getInstance().getAccountStatus();
                })
                .compose(Utils.transformRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Utils.waitLoadingTransformer())
                .subscribe(generateDefaultNetObserver(response -> {
                    // For a new account, 4 is reported first, followed by the status result below.
                    if (isNew == 1){
                        binder.onLoginResult(4);
                    }
                    GameSDKHelper.privacyCheckState = true;

                    switch (response.getCode()) {
                        case 0:
                            binder.onLoginResult(0);
                            break;
                        case 1:
                            setRealNameResponse(response);
                            binder.onLoginResult(1);
                            break;
                        case 2:
                        default:
                            realNameChecker.setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    binder.onLoginResult(2);
                                }

                                @Override
                                public void onSetFailed() {
                                    binder.onLoginResult(3);
                                }
                            });
                            break;
                    }
                }));
    }

    public void getLoginCaptcha(String mobile) {
        // Only a non-empty, 11-character number is sent; any other input is silently dropped.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return;
        }
        // Ignores repeated requests while a countdown is running.
        if (captchaDisposable != null && !captchaDisposable.isDisposed()) return;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("appType", 4);
        jsonObject.put("cellphone", mobile);
        jsonObject.put("userName", mobile);
        HttpManager.getInstance().sendCode(
                jsonObject)
                .compose(Utils.transformRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Utils.waitLoadingTransformer())
                .flatMap(result -> {
                    isNew = result.getIsNew();
                    binder.onCaptchaGetSuccess();
                    // intervalRange(0, 60, 0, 1 second) emits ticks 0 through 59, the first one
                    // immediately.
                    return Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS, Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        captchaDisposable = d;
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Remaining seconds: tick 0 shows 59 and tick 59 shows 0.
                        binder.onCaptchaTimeChange(60 - tick - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        captchaDisposable.dispose();
                        showErrorMessage(e);
                    }

                    @Override
                    public void onComplete() {
                        // -1 marks the end of the countdown, the same value switchLoginState sends
                        // when it stops one early.
                        binder.onCaptchaTimeChange(-1);
                        captchaDisposable.dispose();
                    }
                });
    }

    //把当前登录状态取反
    public void switchLoginState() {
        loginByPassword = !loginByPassword;
        if (loginByPassword) {//如果当前是手机登录
            //那么此时实际是要切换到密码登录

            isNew = -1;
            // Sends -1 itself, because disposing stops the countdown without calling onComplete.
            if (captchaDisposable != null && !captchaDisposable.isDisposed()) {
                binder.onCaptchaTimeChange(-1);
                captchaDisposable.dispose();
            }

        }
        // Reports the new mode; true means password login.
        binder.onLoginStateChangeResult(loginByPassword);
    }

    public boolean isLoginByPassword() {
        return loginByPassword;
    }
}
