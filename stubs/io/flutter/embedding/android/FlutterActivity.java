// Stand-in for the Flutter embedding's FlutterActivity (not served here): an Activity that takes its
// engine from FlutterEngineCache or makes one, lets the subclass configure it, and builds the intents.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
        }
        // A cached id missing from FlutterEngineCache gives a new engine in this stub, unlike
        // Flutter, which throws IllegalStateException.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        // This stub never runs a Dart entrypoint or sets a content view, unlike Flutter's
        // FlutterActivity.
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String cachedEngineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (cachedEngineId != null && getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false)) {
            FlutterEngineCache.getInstance().remove(cachedEngineId);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public Intent build(Context context) {
            // No extras here; Flutter's builder adds some, such as the initial route.
            return new Intent(context, activityClass);
        }
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;
        private boolean destroyEngineWithActivity;

        public CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String cachedEngineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = cachedEngineId;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity);
        }
    }
}
