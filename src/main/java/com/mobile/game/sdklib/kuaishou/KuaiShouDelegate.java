/*
 * Adapts KuaiShou's ad monitor to IThirdSDKDelegate: a two-part config initialises it, after which
 * register events and page resume and pause are forwarded.
 */
package com.mobile.game.sdklib.kuaishou;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.kwai.monitor.log.TurboAgent;
import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.mobile.game.sdklib.third.SDKEvent;

/**
 * Adapter for KuaiShou's ad monitor, configured from "appId<sep>appName".
 */
public class KuaiShouDelegate extends IThirdSDKDelegate {

    private String appId;
    private String appName;

    public KuaiShouDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        // appId and appName are set together only when the value splits into exactly two parts,
        // such as "1001|game"; otherwise both stay null and isCanInit is false.
        String[] parts = unpack(params, 2);
        if (parts != null) {
            appId = parts[0];
            appName = parts[1];
        }
    }

    @Override
    public boolean isCanInit() {
        return !isUnset(appId);
    }

    @Override
    protected void doInit(Context context) {
        TurboAgent.init(context, appId, appName);
    }

    @Override
    public void onEvent(Context context, SDKEvent event, String... args) {
        // Only REGISTER is passed on, and only after init.
        if (isInitSuccess && event == SDKEvent.REGISTER) {
            TurboAgent.onRegister();
        }
    }

    @Override
    public void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event event, Object... args) {
        // Before init nothing is forwarded; after it, only ON_RESUME and ON_PAUSE reach
        // TurboAgent, and other lifecycle events are ignored.
        if (!isInitSuccess) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            TurboAgent.onPageResume(activity);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            TurboAgent.onPagePause(activity);
        }
    }
}
