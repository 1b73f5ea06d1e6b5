// Stand-in for KuaiShou's ad monitor SDK (an ad service, not served here): it logs what would be
// reported.
package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(Context context, String appId, String appName) {
        Log.d(TAG, "init " + appId + " " + appName);
    }

    public static void onRegister() {
        Log.d(TAG, "register");
    }

    public static void onPageResume(Activity activity) {
        Log.d(TAG, "resume");
    }

    public static void onPagePause(Activity activity) {
        Log.d(TAG, "pause");
    }
}
