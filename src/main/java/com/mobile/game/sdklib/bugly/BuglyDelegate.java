/*
 * Adapts Bugly crash reporting to IThirdSDKDelegate; it only initialises the SDK and handles no
 * events.
 */
package com.mobile.game.sdklib.bugly;

import android.content.Context;

import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Adapter for Bugly crash reporting, configured from its app id.
 */
public class BuglyDelegate extends IThirdSDKDelegate {

    private String appId;

    public BuglyDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        // The value must contain no separator: "ab,cd" splits into two parts, so appId stays null
        // and init is skipped.
        String[] parts = unpack(params, 1);
        if (parts != null) {
            appId = parts[0];
        }
    }

    @Override
    public boolean isCanInit() {
        return !isUnset(appId);
    }

    @Override
    protected void doInit(Context context) {
        // Passes the application context, so no activity is handed to the SDK.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false);
    }
}
