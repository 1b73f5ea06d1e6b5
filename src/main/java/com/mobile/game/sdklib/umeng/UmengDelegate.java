/*
 * Wraps the Umeng analytics library as a delegate. Two params give the app key and channel, which
 * both the pre-init and the full init use. After init succeeds, login and logout events set or
 * clear the profile, and activity resume and pause feed session tracking. Until isInitSuccess is
 * set, every event and lifecycle call is dropped.
 */
package com.mobile.game.sdklib.umeng;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.mobile.game.sdklib.third.SDKEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Adapter for Umeng analytics, configured from its app key and the final channel.
 */
public class UmengDelegate extends IThirdSDKDelegate {

    /**
     * These fields have no initialisers; one would run after the super constructor and overwrite
     * values set by a formatParams call made from it.
     */
    private String appKey;
    private String channel;

    public UmengDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        // Fewer than two params leave both fields null; extra params are ignored.
        if (params.length >= 2) {
            appKey = params[0];
            channel = params[1];
        }
    }

    @Override
    protected void preInit(Context context) {
        // Umeng asks for its pre-init at application start, before the full init.
        if (isCanInit()) {
            UMConfigure.preInit(context, appKey, channel);
        }
    }

    @Override
    public boolean isCanInit() {
        return !isUnset(appKey);
    }

    @Override
    protected void doInit(Context context) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void onEvent(Context context, SDKEvent event, String... args) {
        if (!isInitSuccess) {
            return;
        }
        // A LOGIN without arguments is ignored, as is every event other than LOGIN and LOGOUT.
        if (event == SDKEvent.LOGIN && args.length > 0) {
            MobclickAgent.onProfileSignIn(args[0]);
        } else if (event == SDKEvent.LOGOUT) {
            MobclickAgent.onProfileSignOff();
        }
    }

    @Override
    public void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event event, Object... args) {
        if (!isInitSuccess) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            MobclickAgent.onResume(activity);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            MobclickAgent.onPause(activity);
        }
    }
}
