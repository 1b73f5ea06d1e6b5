/*
 * Builds the report body from saved preferences and shared state, sends it through HttpManager off
 * the main thread, and hands the outcome to an OnRealNameCallback.
 */
package com.game.sdk.lib.session;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.LogUtil;
import com.game.sdk.lib.util.Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports the saved user's real-name state to the login server.
 */
public class RealNameChecker {

    public void setRealNameState(OnRealNameCallback callback) {
        Map<String, Object> jsonObject = new HashMap<>();
        // Empty when no login has been saved.
        jsonObject.put("userName", GameSDKHelper.getSpUtil().getString("ST_SP_USER_NAME"));
        jsonObject.put("privacyCheckState", GameSDKHelper.privacyCheckState);
        // The request runs on the io scheduler and the callback on the main thread; through
        // transformRequest, a ret other than 0 reaches the error branch carrying the server's msg,
        // which is logged before onSetFailed.
        HttpManager.getInstance()
                .setRealNameState(jsonObject)
                .compose(Utils.transformRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onSetSuccess(), e -> {
                    LogUtil.print("setRealNameState failed: " + e.getMessage());
                    callback.onSetFailed();
                });
    }
}
