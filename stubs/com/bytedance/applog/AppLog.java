// Stand-in for ByteDance's AppLog analytics SDK (an ad/analytics service, not served here): it keeps
// the user id and a device id, and logs each event that would be reported.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Nothing here reaches a server: each event only goes to the Android log, getUdid gives a random
 * UUID made fresh on each init, getAbSdkVersion always gives an empty string, and the OAID
 * observer, header info and encryption settings are ignored.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog instance = new AppLog();
    private static String udid;
    private static String userId;

    public static AppLog getInstance() {
        return instance;
    }

    public static void init(Context context, InitConfig config) {
        udid = UUID.randomUUID().toString();
        Log.d(TAG, "init appId=" + config.getAppId() + " channel=" + config.getChannel());
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        init(context, config);
    }

    public static void setOaidObserver(IOaidObserver observer) {
    }

    public static void setHeaderInfo(Map<String, Object> headerInfo) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static String getAbSdkVersion() {
        return "";
    }

    public static void setUserUniqueID(String id) {
        userId = id;
    }

    public static String getUserID() {
        return userId;
    }

    public static String getUdid() {
        return udid;
    }

    public static void onEventV3(String event, String params) {
        Log.d(TAG, event + " " + params + " user=" + userId);
    }

    public static void onResume(Activity activity) {
        onEventV3("resume", activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        onEventV3("pause", activity.getClass().getSimpleName());
    }

    public interface IOaidObserver {
        void onOaidLoaded(Oaid oaid);
    }

    public static class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
