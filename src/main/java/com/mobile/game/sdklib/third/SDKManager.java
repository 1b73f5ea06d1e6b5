/*
 * Holds one process-wide registry of SDK delegates keyed by name and hands every event, lifecycle
 * change and permission result to each of them in registration order. Registering a delegate also
 * initialises it at once when it reports it can init. A delegate's config must therefore be
 * complete when register is called.
 */
package com.mobile.game.sdklib.third;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.mobile.game.sdklib.utils.SDKLogPrinter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the registered SDK delegates in order and hands every event and lifecycle call to each.
 */
public class SDKManager {

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final SDKManager instance = new SDKManager();
    /**
     * A LinkedHashMap keeps dispatch in registration order; registering a taken name replaces that
     * delegate but keeps its first position.
     */
    private final Map<String, IThirdSDKDelegate> delegates = new LinkedHashMap<>();

    public static SDKManager getInstance() {
        return instance;
    }

    public SDKManager register(String name, IThirdSDKDelegate delegate) {
        SDKLogPrinter.print("SDKManager register " + name + " canInit: " + delegate.isCanInit());
        delegates.put(name, delegate);
        if (delegate.isCanInit()) {
            delegate.init(delegate.context);
        }
        return this;
    }

    /**
     * Returns null for a name that was never registered.
     */
    public IThirdSDKDelegate getDelegate(String name) {
        return delegates.get(name);
    }

    public void onEvent(Context context, SDKEvent event, String... args) {
        SDKLogPrinter.print("SDKManager onEvent " + event + " args--->" + Arrays.toString(args));
        for (IThirdSDKDelegate delegate : delegates.values()) {
            delegate.onEvent(context, event, args);
        }
    }

    public void onActivityResume(Activity activity) {
        onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_RESUME);
    }

    public void onActivityPause(Activity activity) {
        onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_PAUSE);
    }

    private void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event event) {
        for (IThirdSDKDelegate delegate : delegates.values()) {
            delegate.onActivityLifeCycleEvent(activity, event);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (IThirdSDKDelegate delegate : delegates.values()) {
            delegate.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
