/*
 * Adapts Baidu's conversion tracking to IThirdSDKDelegate: the packed config is split into two
 * values, the SDK is initialised only when the first is set, and after that, register events and
 * permission results are passed on.
 */
package com.mobile.game.sdklib.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.action.BaiduAction;
import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.utils.SDKLogPrinter;

import java.util.Arrays;

/**
 * Adapter for Baidu's conversion tracking, configured from "userActionSetId<sep>appSecretKey".
 */
public class BaiDuDelegate extends IThirdSDKDelegate {

    private String userActionSetId;
    private String appSecretKey;

    public BaiDuDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        SDKLogPrinter.print("BaiDuDelegate start formatParams......" + Arrays.toString(params));
        // Both fields are set together or not at all: "123|abc" gives 123 and abc, while "123" or
        // "1|2|3" leaves both null.
        String[] parts = unpack(params, 2);
        if (parts != null) {
            userActionSetId = parts[0];
            appSecretKey = parts[1];
        }
    }

    @Override
    public boolean isCanInit() {
        // Checking the first value is enough, since unpack sets both or neither.
        return !isUnset(userActionSetId);
    }

    @Override
    protected void doInit(Context context) {
        BaiduAction.init(context, userActionSetId, appSecretKey);
    }

    @Override
    public void onEvent(Context context, SDKEvent event, String... args) {
        // Events other than REGISTER, and any event before init, are dropped.
        if (isInitSuccess && event == SDKEvent.REGISTER) {
            BaiduAction.logAction("REGISTER");
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (isInitSuccess) {
            BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
