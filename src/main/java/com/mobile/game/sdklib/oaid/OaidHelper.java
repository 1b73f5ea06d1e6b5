/*
 * Initialises the OAID SDK at start and stores the OAID that its callback supplies; getOAID reads
 * that stored value.
 */
package com.mobile.game.sdklib.oaid;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.mobile.game.sdklib.utils.SDKLogPrinter;

/**
 * Loads the OAID SDK and keeps the device's OAID once it answers; "" where the device has none.
 */
public class OaidHelper {

    private static String oaid = "";

    public static void loadJniLibs(Context context) {
        try {
            JLibrary.InitEntry(context);
            // The logged oaid is whatever the callback had set before InitSdk returned; getOAID
            // returns "" until the callback runs with support and a supplier.
            int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
                if (isSupport && supplier != null) {
                    oaid = supplier.getOAID();
                }
            });
            SDKLogPrinter.print("OaidHelper init code: " + code + " oaid: " + oaid);
        } catch (Throwable e) {
            SDKLogPrinter.print("OaidHelper init failed", e);
        }
    }

    public static String getOAID() {
        return oaid;
    }
}
