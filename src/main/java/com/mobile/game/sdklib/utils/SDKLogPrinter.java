/*
 * Sends every SDK log line at debug level under one shared tag, optionally with a throwable's
 * stack trace.
 */
package com.mobile.game.sdklib.utils;

import android.util.Log;

public class SDKLogPrinter {

    private static final String TAG = "SDKLib";

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }
}
