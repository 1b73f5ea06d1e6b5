/*
 * Checks BaseApplication, which Robolectric creates from the manifest before each test, so each
 * test sees what onCreate set up from the shipped config. Statics such as HumeSDK.channel outlive
 * a test and are reset afterwards.
 */
package com.mobile.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.hume.readapk.HumeSDK;
import com.game.sdk.lib.GameSDKHelper;
import com.mobile.game.acivity.STMainActivity;
import com.mobile.game.flutter.FlutterUtil;
import com.mobile.game.sdklib.third.SDKManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @After
    public void clearChannel() {
        // Reset so that a channel set by one test does not change the channel onCreate sees in the
        // next.
        HumeSDK.channel = "";
    }

    @Test
    public void startSetsUpSdksFromShippedConfig() {
        assertSame(app, BaseApplication.getInstance());
        assertEquals("0", Config.getInstance().getUseDouyin());
        assertEquals("0", app.getWechatAppId());
        assertTrue(FlutterUtil.hasCachedEngine());
        assertTrue(GameSDKHelper.getContext() != null);
        // Bugly has its (placeholder) app id; the delegates whose config is "0" stay uninitialised.
        assertTrue(SDKManager.getInstance().getDelegate("BuglyDelegate").isInitSuccess());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        for (String name : new String[]{"BaiDuDelegate", "ReyunDelegate", "UmengDelegate", "YiDunDelegate",
                "KuaiShouDelegate", "ByteDanceDelegate", "SubPackageDelegate"}) {
            assertFalse(name, SDKManager.getInstance().getDelegate(name).isInitSuccess());
        }
    }

    @Test
    public void finalUmengChannelFollowsItsOrder() {
        // onCreate is rerun after each channel change, so the channel is taken up there: here 123
        // is used as is, while abc gives the fallback 0.
        HumeSDK.channel = "123";
        app.onCreate();
        assertEquals("123", app.getFinalUmengChannel());

        HumeSDK.channel = "abc";
        app.onCreate();
        assertEquals("0", app.getFinalUmengChannel());

        Config config = Config.getInstance();
        // A config Umeng channel other than 0 wins at once, without a rerun of onCreate.
        config.setUmengChannel("77");
        assertEquals("77", app.getFinalUmengChannel());
        config.setUmengChannel("0");
        config.setSubAgentId("11");
        config.setSubPackageId("22");
        // With the Umeng channel back at 0, the setUseDouyin value picks the source: 1 gives the
        // sub agent id, 2 the sub package id, and 3 the fallback 0.
        config.setUseDouyin("1");
        assertEquals("11", app.getFinalUmengChannel());
        config.setUseDouyin("2");
        assertEquals("22", app.getFinalUmengChannel());
        config.setUseDouyin("3");
        assertEquals("0", app.getFinalUmengChannel());
    }

    @Test
    public void processHelpersAndExit() {
        assertEquals("com.mobile.game", app.getCurrentProcessName());
        assertTrue(app.isMainProcess());
        STMainActivity activity = Robolectric.buildActivity(STMainActivity.class).setup().get();
        // Cleared first so the assert sees this exitApp's status, not one left by an earlier
        // test's onTerminate.
        System.clearProperty("app.exit.status");
        app.exitApp();
        assertTrue(activity.isFinishing());
        assertEquals("0", System.getProperty("app.exit.status"));
    }
}
