/*
 * A base for session presenters: login streams compose saveLoginUserInfo to store the user, and
 * subclasses record an account status through setRealNameResponse and own a RealNameChecker to
 * report the real-name state.
 */
package com.game.sdk.lib.session;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.network.AccountStatusResponse;
import com.game.sdk.lib.network.LoginResponse;

import io.reactivex.ObservableTransformer;

/**
 * A presenter of a login session: it saves the logged-in user and keeps the real-name state.
 */
public abstract class CommonSessionPresenter<V extends CommonViewBinder<?>> extends CommonPresenter<V> {

    protected final RealNameChecker realNameChecker = new RealNameChecker();

    /**
     * Null until setRealNameResponse is called.
     */
    protected AccountStatusResponse realNameResponse;

    public CommonSessionPresenter(V binder) {
        super(binder);
    }

    /** Saves the user of each login answer that passes, with the password it was given. */
    protected ObservableTransformer<LoginResponse, LoginResponse> saveLoginUserInfo(String password) {
        // doOnNext stores the user before the item reaches downstream, so later reads such as
        // getAccountStatus see the new user; SPUtil.put stores any non-Integer through
        // String.valueOf, so a null password is saved as the text "null".
        return upstream -> upstream.doOnNext(user -> {
            GameSDKHelper.getSpUtil().put("ST_SP_USER_NAME", user.getUserName());
            GameSDKHelper.getSpUtil().put("ST_SP_PASSWORD", password);
        });
    }

    protected void setRealNameResponse(AccountStatusResponse response) {
        realNameResponse = response;
    }
}
