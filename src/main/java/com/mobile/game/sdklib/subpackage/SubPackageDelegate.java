/*
 * Wraps HumeSDK's channel lookup behind IThirdSDKDelegate; it takes no config and never runs init.
 */
package com.mobile.game.sdklib.subpackage;

import android.content.Context;

import com.bytedance.hume.readapk.HumeSDK;
import com.mobile.game.sdklib.third.IThirdSDKDelegate;

/**
 * Reads the channel that sub-packaging wrote into the APK. It has no SDK to initialise.
 */
public class SubPackageDelegate extends IThirdSDKDelegate {

    public SubPackageDelegate(Context context) {
        super(context);
    }

    @Override
    protected void formatParams(Context context, String... params) {
    }

    @Override
    public boolean isCanInit() {
        // Always false, so init never calls doInit and isInitSuccess stays false, while
        // getSubPackageChannel still works through the context that the base constructor saved.
        return false;
    }

    public String getSubPackageChannel() {
        return HumeSDK.getChannel(context);
    }
}
