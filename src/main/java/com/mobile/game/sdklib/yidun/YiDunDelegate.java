/*
 * Wraps the WatchMan library. The constructor packs the enabled flag and two keys into string
 * params, formatParams unpacks them, and doInit passes the business id and secret to
 * WatchMan.init.
 */
package com.mobile.game.sdklib.yidun;

import android.content.Context;

import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.netease.mobsec.WatchMan;

/**
 * Adapter for NetEase YiDun anti-cheat, started only when the config enables it.
 */
public class YiDunDelegate extends IThirdSDKDelegate {

    private boolean enabled;
    private String businessId;
    private String secret;

    public YiDunDelegate(Context context, boolean enabled, String[] keys) {
        // keys needs at least two entries, or this throws before the super constructor runs.
        super(context, String.valueOf(enabled), keys[0], keys[1]);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        // Only the text true, in any letter case, turns the flag on.
        enabled = Boolean.parseBoolean(params[0]);
        businessId = params[1];
        secret = params[2];
    }

    @Override
    public boolean isCanInit() {
        return enabled && !isUnset(businessId);
    }

    @Override
    protected void doInit(Context context) {
        WatchMan.init(context, businessId, secret);
    }
}
