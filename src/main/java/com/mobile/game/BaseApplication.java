/*
 * Application entry point that forwards process lifecycle callbacks to GameSDK, loads Config,
 * derives a numeric channel from the sub-package delegate and registers the third-party SDK
 * delegates with SDKManager. The field humeChannel is the shared state: getHumeChannel fills it,
 * and resetSubAgentId, resetSubPackageId and getFinalUmengChannel read it, so it must be set
 * before those run. GameSDK is initialised in attachBaseContext, which runs before onCreate, where
 * its instance is first used.
 */
package com.mobile.game;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.game.acivity.STRouterImpl;
import com.mobile.game.commonlib.manager.STActivityManager;
import com.mobile.game.commonlib.serice.STRouterUtil;
import com.mobile.game.commonlib.utils.AbiUtil;
import com.mobile.game.commonlib.utils.AppUtil;
import com.mobile.game.commonlib.utils.LogUtil;
import com.mobile.game.commonlib.utils.WechatUtil;
import com.mobile.game.flutter.FlutterUtil;
import com.mobile.game.sdk.game.GameSDK;
import com.mobile.game.sdklib.baidu.BaiDuDelegate;
import com.mobile.game.sdklib.bugly.BuglyDelegate;
import com.mobile.game.sdklib.bytedance.ByteDanceDelegate;
import com.mobile.game.sdklib.kuaishou.KuaiShouDelegate;
import com.mobile.game.sdklib.oaid.OaidHelper;
import com.mobile.game.sdklib.reyun.ReyunDelegate;
import com.mobile.game.sdklib.subpackage.SubPackageDelegate;
import com.mobile.game.sdklib.third.SDKManager;
import com.mobile.game.sdklib.umeng.UmengDelegate;
import com.mobile.game.sdklib.yidun.YiDunDelegate;

public class BaseApplication extends Application {

    private final static String         TAG = "cocos2dx";
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    protected static     BaseApplication instance;
    /**
     * Empty means no usable channel; getHumeChannel keeps only values Integer.parseInt accepts.
     */
    private String humeChannel = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // GameSDK.init must run here, before onCreate calls GameSDK.getInstance().
        GameSDK.init(base).onApplicationAttachBaseContext(this, base);
        OaidHelper.loadJniLibs(base);
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "***********Application onCreate ***************: "+getCurrentProcessName());
        super.onCreate();
        instance = this;
        STRouterUtil.setRouter(new STRouterImpl());
        FlutterUtil.buildFlutterEngine(getApplicationContext());
        GameSDK.getInstance().onApplicationCreate(this);

        // Config is parsed before any Config.getInstance() value is read below, including the
        // channel resets and the delegate registrations.
        Config.parseJson(getApplicationContext());

        LogUtil.print(Config.getInstance().toString());

        SubPackageDelegate subPackageDelegate = new SubPackageDelegate(this);
        // Must run before the two resets and before getFinalUmengChannel in the registration
        // chain, as all of them read humeChannel.
        getHumeChannel(subPackageDelegate);
        resetSubAgentId();
        resetSubPackageId();

        LogUtil.print("useYidun:" + AppUtil.useYidun);
        // register returns the manager, which lets the calls chain; the same SubPackageDelegate
        // instance used for the channel is registered last.
        SDKManager.getInstance().register("BaiDuDelegate",
                new BaiDuDelegate(this, Config.getInstance().getBaiDu()))
                .register("ReyunDelegate",
                new ReyunDelegate(this, Config.getInstance().getReyunKey()))
                .register("UmengDelegate", new UmengDelegate(this,
                        Config.getInstance().getUmengKey(), getFinalUmengChannel()))
                .register("BuglyDelegate", new BuglyDelegate(this, "YOUR_BUGLY_APP_ID"))
                .register("YiDunDelegate", new YiDunDelegate(this, AppUtil.useYidun,
                        new String[]{"YOUR_YIDUN_BUSINESS_ID", "YOUR_YIDUN_SECRET"}))
                .register("KuaiShouDelegate", new KuaiShouDelegate(this,Config.getInstance().getKuaiShou()))
                .register("ByteDanceDelegate", new ByteDanceDelegate(this, Config.getInstance().getByteDance()))
                .register("SubPackageDelegate", subPackageDelegate);
        STActivityManager.getInstance().finishAllActivity();
        AbiUtil.getApkLoadAbiTypeString(getApplicationContext());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        GameSDK.getInstance().onApplicationTerminate(this);
        // Ends the process through exitApp once GameSDK has been told of termination.
        exitApp();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GameSDK.getInstance().onApplicationLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GameSDK.getInstance().onApplicationTrimMemory(this, level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Finishes every tracked activity and then ends the VM; any Exception thrown on the way is
     * ignored.
     */
    public void exitApp() {
        try {
            //关闭全部Activity
            STActivityManager.getInstance().finishAllActivity();
            //关闭虚拟机
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * Trace: null becomes "", "" returns early without logging, "1024" is kept, and "abc" fails
     * parsing and is reset to "".
     */
    private void getHumeChannel(SubPackageDelegate subPackageDelegate) {
        humeChannel = subPackageDelegate.getSubPackageChannel();
        if (humeChannel == null) {
            humeChannel = "";
        } else if (humeChannel.isEmpty()) {
            return;
        } else {
            try {
                // only numeric channels are accepted
                Integer.parseInt(humeChannel);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.print("humeChannel is " + humeChannel);
                humeChannel = "";
            }
        }
        LogUtil.print("humeChannel :" + humeChannel);
    }

    private void resetSubAgentId() {
        // Applies only when useDouyin is "1" and a channel exists; resetSubPackageId below does
        // the same for "2", so at most one of them changes Config.
        if (!Config.getInstance().getUseDouyin().equals("1") || TextUtils.isEmpty(humeChannel)) {
            return;
        }
        Config.getInstance().setSubAgentId(humeChannel);
        LogUtil.print("config sub agent id :" + Config.getInstance().getSubAgentId());
    }

    private void resetSubPackageId() {
        if (!Config.getInstance().getUseDouyin().equals("2") || TextUtils.isEmpty(humeChannel)) {
            return;
        }
        Config.getInstance().setSubPackageId(humeChannel);
        LogUtil.print("config sub package id :" + Config.getInstance().getSubPackageId());
    }

    /**
     * Priority: a non-empty humeChannel wins; next Config's Umeng channel unless it is empty or
     * "0"; then the sub agent id for useDouyin "1", the sub package id for "2", otherwise "0".
     * Example: no humeChannel, Umeng channel "0", useDouyin "2" returns getSubPackageId().
     */
    public String getFinalUmengChannel() {
        String channelId;
        if (!TextUtils.isEmpty(humeChannel)) {
            return humeChannel;
        }

        channelId = Config.getInstance().getUmengChannel();
        if (channelId == null || TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, "0")) {
            String useDouyin = Config.getInstance().getUseDouyin();
            if (useDouyin.equals("1")) {
                channelId = Config.getInstance().getSubAgentId();
            } else if (useDouyin.equals("2")) {
                channelId = Config.getInstance().getSubPackageId();
            } else {
                channelId = "0";
            }
        }
        return channelId;
    }
    public String getWechatAppId(){
        return WechatUtil.appId;
    }

    /**
     * True when the current process name equals the package name, which is the default name of the
     * app's main process.
     */
    public boolean isMainProcess() {
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }
    /**
     * Scans the running processes for this pid; returns "" when none matches or a
     * SecurityException is thrown.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getCurrentProcessName: ",e );
        }
        return processName;
    }
}
