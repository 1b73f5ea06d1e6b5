/*
 * Writes debug-level logcat lines under the tag cocos2dx.
 */
package com.mobile.game.commonlib.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "cocos2dx";

    public static void print(String message) {
        Log.d(TAG, message);
    }
}
