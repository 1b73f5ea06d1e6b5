/*
 * Creates a Flutter engine and keeps it in FlutterEngineCache under ENGINE_ID so that screens can
 * reuse it.
 */
package com.mobile.game.flutter;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Builds the Flutter engine once at app start and keeps it in FlutterEngineCache.
 */
public class FlutterUtil {

    public static final String ENGINE_ID = "st_flutter_engine";

    public static void buildFlutterEngine(Context context) {
        // A second call puts a new engine under the same id, replacing the cached one.
        FlutterEngineCache.getInstance().put(ENGINE_ID, new FlutterEngine(context));
    }

    public static boolean hasCachedEngine() {
        return FlutterEngineCache.getInstance().contains(ENGINE_ID);
    }

    /**
     * Returns null when nothing has been cached; check hasCachedEngine first.
     */
    public static FlutterEngine getCachedEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }
}
