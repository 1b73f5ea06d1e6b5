/*
 * Forwards lifecycle callbacks into the game SDK library. init must run first: it creates the
 * singleton and sets up GameSDKHelper, and getInstance returns null before that. Of the callbacks,
 * only activity create, resume and destroy do anything; together they keep GameSDKHelper's current
 * activity on the screen last created or resumed.
 */
package com.mobile.game.sdk.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.sdk.lib.GameSDKHelper;

/**
 * Receives the app's and the main screen's lifecycle callbacks for the game SDK library: it sets
 * the library up and tells it the current activity, on which its toasts and loading dialog show.
 */
public class GameSDK {

    private static GameSDK instance;

    /**
     * The singleton is created only once, but GameSDKHelper.init runs on every call, replacing the
     * stored context and SPUtil.
     */
    public static GameSDK init(Context context) {
        if (instance == null) {
            instance = new GameSDK();
        }
        GameSDKHelper.init(context);
        return instance;
    }

    public static GameSDK getInstance() {
        return instance;
    }

    /**
     * Every callback here with an empty body is accepted and ignored.
     */
    public void onApplicationAttachBaseContext(Application application, Context base) {
    }

    public void onApplicationCreate(Application application) {
    }

    public void onApplicationTerminate(Application application) {
    }

    public void onApplicationLowMemory(Application application) {
    }

    public void onApplicationTrimMemory(Application application, int level) {
    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so toasts and dialogs have an activity before the
        // first onResume.
        GameSDKHelper.setCurrentActivity(activity);
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
        GameSDKHelper.setCurrentActivity(activity);
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
        // Clears only when the destroyed activity is still the current one: if A resumed and then
        // B, destroying A leaves B current.
        if (GameSDKHelper.getCurrentActivity() == activity) {
            GameSDKHelper.setCurrentActivity(null);
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
