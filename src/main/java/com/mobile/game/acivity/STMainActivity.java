/*
 * Hosts the Flutter UI: onCreate runs the default Dart entrypoint on the cached engine when one
 * exists (otherwise the activity's own engine), attaches AndroidToFlutterMethodCall to it,
 * registers a receiver for jumpToGame and upgradeApp broadcasts and adds itself to
 * STActivityManager. Lifecycle, result and permission callbacks are forwarded to GameSDK, and
 * resume, pause and permission results also to SDKManager. The receiver lives from onCreate to
 * onDestroy. A jumpToGame broadcast starts the game activity and finishes this one; upgradeApp
 * opens a URL.
 */
package com.mobile.game.acivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.mobile.game.commonlib.manager.STActivityManager;
import com.mobile.game.commonlib.utils.LogUtil;
import com.mobile.game.flutter.AndroidToFlutterMethodCall;
import com.mobile.game.flutter.FlutterUtil;
import com.mobile.game.sdk.game.GameSDK;
import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.third.SDKManager;
import com.smarx.notchlib.NotchScreenManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

import java.util.Objects;

public class STMainActivity extends FlutterActivity {

    private final static String TAG = "STMainActivity";

    /**
     * Created and registered in onCreate; unregistered and cleared in onDestroy.
     */
    private FlutterToGameReceiver flutterReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notch setup comes before the engine and receiver are wired, and GameSDK is told of
        // creation last, once the activity is tracked by STActivityManager.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        registerFlutterPlugin();
        registerFlutterReceiver();
        STActivityManager.getInstance().addActivity(this);
        GameSDK.getInstance().onActivityCreate(this, savedInstanceState);
    }

    /**
     * Executes the default Dart entrypoint first, then binds the method-call bridge to the same
     * executor, so both sides use the one engine chosen here.
     */
    private void registerFlutterPlugin() {
        FlutterEngine flutterEngine;
        if (FlutterUtil.hasCachedEngine()) {
            flutterEngine = FlutterUtil.getCachedEngine();
        } else {
            flutterEngine = getFlutterEngine();
        }
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        AndroidToFlutterMethodCall.registerWith(this, Objects.requireNonNull(flutterEngine.getDartExecutor()));
    }

    private void registerFlutterReceiver() {
        flutterReceiver = new FlutterToGameReceiver();
        // The action strings must match the cases in FlutterToGameReceiver.onReceive; broadcasts
        // with any other action are not delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("jumpToGame");
        filter.addAction("upgradeApp");
        // Receiver export flags exist from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching this receiver. Below it, the manifest's signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(flutterReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // With a null scheduler handler, onReceive runs on the main thread.
            registerReceiver(flutterReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Generated plugins are registered only on the activity's own engine; a cached engine is
        // left unchanged here.
        if (!FlutterUtil.hasCachedEngine()) {
            GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
        }
    }

    /**
     * Builds a launch intent that makes the activity create a fresh engine.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(STMainActivity.class);
    }

    /**
     * destroyEngineWithActivity(true) makes the cached engine be destroyed together with this
     * activity.
     */
    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(STMainActivity.class, cachedEngineId)
                .destroyEngineWithActivity(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GameSDK.getInstance().onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GameSDK.getInstance().onActivityRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDK.getInstance().onActivityNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        LogUtil.print("STMainActivity onDestroy");
        super.onDestroy();
        GameSDK.getInstance().onActivityDestroy(this);
        // The guard keeps unregisterReceiver to a registered receiver, since it throws
        // IllegalArgumentException for one that is not registered.
        if (flutterReceiver != null) {
            unregisterReceiver(flutterReceiver);
        }
        flutterReceiver = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SDKManager gets the permission result before GameSDK.
        SDKManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        GameSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.print("STMainActivity onResume");
        // SDKManager is told before GameSDK, on resume and on pause alike.
        SDKManager.getInstance().onActivityResume(this);
        GameSDK.getInstance().onActivityResume(this);
    }

    @Override
    public void onStart() {
        LogUtil.print("STMainActivity onStart");
        super.onStart();
        GameSDK.getInstance().onActivityStart(this);
    }

    @Override
    protected void onStop() {
        LogUtil.print("STMainActivity onStop");
        super.onStop();
        GameSDK.getInstance().onActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.print("STMainActivity onPause");
        SDKManager.getInstance().onActivityPause(this);
        GameSDK.getInstance().onActivityPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // GameSDK is notified before the Flutter activity handles the new configuration.
        GameSDK.getInstance().onActivityConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does not call super, so FlutterActivity does not pass the user-leave hint on to the engine.
     */
    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 接受从Flutter页面发送过来的信息，区分类型
     */
    class FlutterToGameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.print("action = " + action);
            // Only the two filtered actions reach here; any other value falls through the switch
            // with no effect.
            switch (action) {
                case "jumpToGame":
                    // Extras absent from the broadcast are passed on as null.
                    String soPath = intent.getStringExtra("soPath");
                    String wxAppId = intent.getStringExtra("wxAppId");
                    String agentId = intent.getStringExtra("agentId");
                    String stPoint = intent.getStringExtra("stPoint");
                    jumpToGame(soPath, wxAppId, agentId, stPoint);
                    break;
                case "upgradeApp":
                    String url = intent.getStringExtra("url");
                    // Missing int extras default to 0.
                    int version = intent.getIntExtra("version", 0);
                    int promoterId = intent.getIntExtra("promoterId", 0);
                    upgradeApp(url, version, promoterId);
                    break;
            }
        }
    }

    /**
     * Logs the four values, reports ENTER_GAME_ACTIVITY to SDKManager, then on the UI thread
     * starts the game activity and finishes this one.
     */
    private void jumpToGame(final String soPath, final String wxAppId, final String agentId, final String stPoint) {
        LogUtil.print("jumpToGame : " + soPath);
        LogUtil.print("jumpToGame : " + wxAppId);
        LogUtil.print("jumpToGame : " + agentId);
        LogUtil.print("jumpToGame : " + stPoint);
        SDKManager.getInstance().onEvent(this, SDKEvent.ENTER_GAME_ACTIVITY);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The implicit action is the process name plus ".STGameActivity"; e.g. process
                // "com.example.game" gives "com.example.game.STGameActivity", so the game activity
                // must declare that action to be resolved.
                String packageName = getApplicationContext().getApplicationInfo().processName;
                String gameActivity = packageName + ".STGameActivity";
                LogUtil.print("gameActivity = " + gameActivity);
                Intent intent = new Intent(gameActivity);
                intent.putExtra("soPath", soPath);
                intent.putExtra("wxAppId", wxAppId);
                intent.putExtra("agentId", agentId);
                intent.putExtra("stPoint", stPoint);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing through STActivityManager after startActivity lets the game activity
                // replace this one.
                STActivityManager.getInstance().finishActivity(STMainActivity.this);
            }
        });
    }

    /**
     * Only url is used to build the intent; version and promoterId are just logged.
     */
    private void upgradeApp(final String url, final int version, final int promoterId) {
        LogUtil.print("upgradeApp : " + url);
        LogUtil.print("upgradeApp : " + version);
        LogUtil.print("upgradeApp : " + promoterId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The system fetches the new version from the url.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

}
