/*
 * Adapts Reyun's tracking to IThirdSDKDelegate: a one-part app key initialises it under a fixed
 * channel, and register and login events pass their first argument to Tracking.
 */
package com.mobile.game.sdklib.reyun;

import android.content.Context;

import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.mobile.game.sdklib.third.SDKEvent;
import com.reyun.tracking.sdk.Tracking;

/**
 * Adapter for Reyun's tracking, configured from its app key.
 */
public class ReyunDelegate extends IThirdSDKDelegate {

    private static final String DEFAULT_CHANNEL = "_default_";

    private String appKey;

    public ReyunDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        String[] parts = unpack(params, 1);
        if (parts != null) {
            appKey = parts[0];
        }
    }

    @Override
    public boolean isCanInit() {
        return !isUnset(appKey);
    }

    @Override
    protected void doInit(Context context) {
        // The channel is always DEFAULT_CHANNEL; the configured value holds only the key.
        Tracking.initWithKeyAndChannelId(context, appKey, DEFAULT_CHANNEL);
    }

    @Override
    public void onEvent(Context context, SDKEvent event, String... args) {
        // The argument check comes first, so a REGISTER or LOGIN sent with no arguments is
        // dropped, as are all events before init and every other event type.
        if (!isInitSuccess || args.length <= 0) {
            return;
        }
        if (event == SDKEvent.REGISTER) {
            Tracking.setRegisterWithAccountID(args[0]);
        } else if (event == SDKEvent.LOGIN) {
            Tracking.setLoginSuccessBusiness(args[0]);
        }
    }
}
