/*
 * Runs STMainActivity under Robolectric on the cached Flutter engine and plays method calls into
 * it as if sent from Dart. It checks the intents the activity starts and what it tears down on
 * destroy. It also checks how STGameActivity publishes battery broadcasts to PlatformSDK's static
 * fields.
 */
package com.mobile.game.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;

import com.game.sdk.lib.GameSDKHelper;
import com.mobile.game.flutter.AndroidToFlutterMethodCall;
import com.mobile.game.flutter.FlutterUtil;
import com.mobile.game.game.STGameActivity;
import com.mobile.game.sdklib.bytedance.ByteDanceDelegate;
import com.mobile.game.sdklib.third.SDKManager;
import com.yuetu.shentu.PlatformSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class STMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects one entry per method channel reply, in arrival order.
     */
    private final StringBuilder answers = new StringBuilder();

    private STMainActivity open() {
        // Builds the activity from the package's launcher intent, as a device start would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(STMainActivity.class, launcher).setup().get();
    }

    /**
     * Delivers the call on AndroidToFlutterMethodCall.CHANNEL through the cached engine's
     * executor. It then idles the main looper so the handler runs and its reply reaches the
     * Result, whose methods append to answers.
     */
    private void callFromDart(String method, Map<String, Object> arguments) {
        FlutterUtil.getCachedEngine().getDartExecutor().sendFromDart(AndroidToFlutterMethodCall.CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answers.append("success;");
                    }

                    @Override
                    public void notImplemented() {
                        answers.append("notImplemented;");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnFlutterAndForwardsLifecycle() {
        // A ByteDanceDelegate with a three-part value is registered and initialised, so lifecycle
        // calls that reach SDKManager show up as AppLog lines, counted below.
        SDKManager.getInstance().register("ByteDanceDelegate", new ByteDanceDelegate(app, "1001|douyin|game"));
        ActivityController<STMainActivity> controller = Robolectric.buildActivity(STMainActivity.class,
                STMainActivity.withCachedEngine(FlutterUtil.ENGINE_ID).build(app)).setup();
        assertTrue(FlutterUtil.getCachedEngine().getDartExecutor().isExecutingDart());
        assertSame(controller.get(), GameSDKHelper.getCurrentActivity());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // This key is present only if the activity's save path still stores its view hierarchy.
        assertTrue(state.containsKey("android:viewHierarchyState"));
        controller.pause();
        // Exactly one resume line and one pause line show that each is forwarded once.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.startsWith("resume STMainActivity")).count());
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.startsWith("pause STMainActivity")).count());

        // After destroy, the activity is no longer current, the cached engine is gone and no
        // receiver for the jumpToGame action remains.
        controller.stop().destroy();
        assertEquals(null, GameSDKHelper.getCurrentActivity());
        assertFalse(FlutterUtil.hasCachedEngine());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("jumpToGame")).isEmpty());
    }

    @Test
    public void jumpToGameOpensGameScreenAndFinishes() {
        STMainActivity activity = open();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("soPath", "/data/game.so");
        arguments.put("wxAppId", "wx1");
        arguments.put("agentId", "a1");
        arguments.put("stPoint", "p1");
        // jumpToGame answers success and the unknown method other answers notImplemented; the
        // replies arrive in call order.
        callFromDart("jumpToGame", arguments);
        callFromDart("other", arguments);
        assertEquals("success;notImplemented;", answers.toString());

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The action resolves through the manifest to STGameActivity, and the four arguments ride
        // along as string extras; the main activity finishes itself.
        assertEquals("com.mobile.game.STGameActivity", next.getAction());
        assertEquals(STGameActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals("/data/game.so", next.getStringExtra("soPath"));
        assertEquals("wx1", next.getStringExtra("wxAppId"));
        assertEquals("a1", next.getStringExtra("agentId"));
        assertEquals("p1", next.getStringExtra("stPoint"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeAppOpensUrl() {
        STMainActivity activity = open();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("url", "https://example.invalid/app.apk");
        // version and promoterId are passed, but only the ACTION_VIEW intent for the url is
        // checked.
        arguments.put("version", 3);
        arguments.put("promoterId", 9);
        callFromDart("upgradeApp", arguments);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.invalid/app.apk", next.getDataString());
    }

    @Test
    public void gameScreenPublishesBattery() {
        // Built so that it is running when the broadcasts are sent.
        Robolectric.buildActivity(STGameActivity.class).setup();
        // Level 50 of scale 100 stays 50; CHARGING and FULL both count as charging, DISCHARGING
        // does not.
        sendBattery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(50, PlatformSDK.batteryLevel);
        assertTrue(PlatformSDK.batteryCharging);
        sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(50, PlatformSDK.batteryLevel);
        assertFalse(PlatformSDK.batteryCharging);
        sendBattery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(100, PlatformSDK.batteryLevel);
        assertTrue(PlatformSDK.batteryCharging);
    }

    private void sendBattery(int level, int status) {
        // Sent with scale 100, so the level passes through unscaled; idling the main looper
        // delivers the broadcast before the asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("scale", 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
