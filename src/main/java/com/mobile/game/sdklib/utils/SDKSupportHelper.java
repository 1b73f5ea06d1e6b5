/*
 * Probes for OkHttp by class name, so callers can check before any OkHttp class is loaded by
 * direct reference.
 */
package com.mobile.game.sdklib.utils;

public class SDKSupportHelper {

    /** Whether OkHttp, which LogReporter sends with, is on the class path. */
    public static boolean isOkHttpEnable() {
        try {
            Class.forName("okhttp3.OkHttpClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
