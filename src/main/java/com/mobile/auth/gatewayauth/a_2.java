/*
 * Logs a throwable with its stack trace at error level under the tag a_2.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class a_2 {

    public static void a(Throwable t) {
        Log.e("a_2", "", t);
    }
}
