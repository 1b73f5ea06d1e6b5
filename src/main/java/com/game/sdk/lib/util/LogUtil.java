/*
 * Writes debug-level logcat lines under the tag GameSDK.
 */
package com.game.sdk.lib.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "GameSDK";

    public static void print(String message) {
        Log.d(TAG, message);
    }
}
