/*
 * Static state shared by the game SDK library: GameSDK.init supplies the context and an SPUtil
 * built over it, and GameSDK's activity callbacks keep the current activity that Utils uses for
 * toasts and dialogs.
 */
package com.game.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.lib.util.SPUtil;

import java.lang.ref.WeakReference;

/**
 * The game SDK library's shared state: its context and preferences, set up by GameSDK, and the
 * current activity, on which toasts and the loading dialog show.
 */
public class GameSDKHelper {

    public static boolean privacyCheckState;

    private static Context context;
    private static SPUtil spUtil;
    /**
     * Weak, so a finished activity can still be collected; it starts as a reference to null, so
     * getCurrentActivity returns null before any activity is set.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * Each call replaces both the context and the SPUtil; getContext and getSpUtil return null
     * until the first call.
     */
    public static void init(Context context) {
        GameSDKHelper.context = context;
        spUtil = new SPUtil(context);
    }

    public static Context getContext() {
        return context;
    }

    public static SPUtil getSpUtil() {
        return spUtil;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
