/*
 * Wraps the ByteDance AppLog SDK as a third-party delegate. Parameters are parsed first into app
 * id, channel and app name, and these decide whether init may run. init configures and starts
 * AppLog once, guarded by the inherited isInitSuccess flag. Later game events and activity
 * lifecycle changes are forwarded to AppLog and GameReportHelper. Each reported event is also sent
 * to LogReporter with device details. The PAY event stores the amount in payMoney, and a later
 * PAY_FINISH reads it, so PAY must come first.
 */
package com.mobile.game.sdklib.bytedance;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.mobile.game.sdklib.oaid.OaidHelper;
import com.mobile.game.sdklib.third.IThirdSDKDelegate;
import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.utils.LogReporter;
import com.mobile.game.sdklib.utils.SDKLogPrinter;
import com.mobile.game.sdklib.utils.SDKSupportHelper;

import java.util.Arrays;
import java.util.HashMap;

public class ByteDanceDelegate extends IThirdSDKDelegate {

    public static final String TAG = "ByteDanceDelegate";

    /**
     * Stays empty until the OAID observer set in doByteDanceInit fires, so earlier log reports
     * carry an empty BOAID.
     */
    public static String BYTEDANCE_OAID = "";

    private String appId;
    private String channel;
    private String appName;

    /**
     * Holds the amount from the last PAY event; PAY_FINISH reports nothing while it is empty.
     */
    private String payMoney;

    public ByteDanceDelegate(Context context, String... params) {
        super(context, params);
    }

    @Override
    protected void formatParams(Context context, String... params) {
        // With no parameters all fields stay null and isCanInit returns false.
        if (params.length <= 0) {
            return;
        }
        SDKLogPrinter.print("ByteDanceDelegate start formatParams......" + Arrays.toString(params));
        String value = params[0].trim();
        // An empty value or "0" means the SDK is not configured; the fields stay null.
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, "0"))) {
            String splitKey = findSplitKey(value);
            // String.split treats the key from findSplitKey as a regular expression. Only an exact
            // three-part result fills the fields. Two or four parts leave them null and block
            // init.
            String[] split = value.split(splitKey);
            if (split.length == 3) {
                appId = split[0];
                channel = split[1];
                appName = split[2];
            }
            SDKLogPrinter.print("ByteDanceDelegate can init: " + isCanInit());

        }
    }

    @Override
    protected void preInit(Context context) {
        SDKLogPrinter.print("ByteDanceDelegate preInit mAppId--> " + appId + "  channel--->" + channel + "  appName--->" + appName);
    }

    @Override
    public boolean isCanInit() {
        // Init is allowed only when appId is non-empty and not "0"; channel and appName are not
        // checked.
        return !(TextUtils.isEmpty(this.appId) || TextUtils.equals(this.appId, "0"));
    }

    @Override
    public void init(Context context) {
        SDKLogPrinter.print("ByteDanceDelegate start init......" + isCanInit() + "  context---->" + context);
        // The isInitSuccess check makes repeated init calls do nothing after the first successful
        // start.
        if (isCanInit() && isInitSuccess == false) {
            doByteDanceInit(context);
        }
    }


    private void doByteDanceInit(Context context) {
        SDKLogPrinter.print("ByteDanceDelegate init params mAppId--->" + appId +
                " mChannel---> " + channel + "  context--->" + context);
        InitConfig initConfig = getInitConfig();

        //Oaid回调，获取Oaid成功时，回调本函数
        AppLog.setOaidObserver(oaid -> BYTEDANCE_OAID = oaid.id);

        HashMap<String, Object> headerInfo = new HashMap<>();
        // 自定义公参
        headerInfo.put("gender", "female");
        AppLog.setHeaderInfo(headerInfo);

        //对关键数据进行加密并压缩
        AppLog.setEncryptAndCompress(true);
        //接入交互营销模块
        BDConvert.getInstance().init(context, AppLog.getInstance());

        // The Activity overload is used when one is available; both paths pass the application
        // context.
        if (context instanceof Activity) {
            AppLog.init(context.getApplicationContext(), initConfig, (Activity) context);
        } else {
            AppLog.init(context.getApplicationContext(), initConfig);
        }

        doLogReport(SDKEvent.INIT, "");
        // Set only after AppLog.init returns, so an exception there leaves the flag false and a
        // later init retries.
        isInitSuccess = true;
        SDKLogPrinter.print("ByteDanceDelegate init success, sdk version---> " + AppLog.getAbSdkVersion());
    }


    /**
     * 初始化参数
     */
    private InitConfig getInitConfig() {
        InitConfig config = new InitConfig(appId, channel);
        // Sets the URI config to 0; the meaning of that value is not shown here.
        config.setUriConfig(0);
        config.setAppName(appName);
        config.setMacEnable(true);
        config.setImeiEnable(false);
        //打开自动化圈选埋点配置
        config.setAutoTrackEnabled(true);

        //打开控制台日志
        config.setLogger((msg, throwable) -> SDKLogPrinter.print("bytedance thread:" + Thread.currentThread() + "  logger ---->" + msg, throwable));
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setLogEnable(true);

        return config;
    }


    /**
     * Each case checks its argument count first and returns early on a mismatch, with no log and
     * no report.
     */
    @Override
    public void onEvent(Context context, SDKEvent event, String... args) {
        switch (event) {
            case CREATE_ROLE:
                if (args.length <= 0) {
                    return;
                }
                String roleId = args[0];
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  args--->" + Arrays.toString(args));
                GameReportHelper.onEventCreateGameRole(roleId);
                doLogReport(event, Arrays.toString(args));
                break;
            case REGISTER:
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  args--->" + Arrays.toString(args));
                GameReportHelper.onEventRegister("default", true);
                doLogReport(event, Arrays.toString(args));
                break;
            case LOGIN:
                // Only one to four arguments are accepted; the first is used as the user unique
                // id.
                if (args.length <= 0 || args.length >= 5) {
                    return;
                }
                String userId = args[0];
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  userId = " + userId + "  args--->" + Arrays.toString(args));
                AppLog.setUserUniqueID(userId);
                doLogReport(event, Arrays.toString(args));
                break;
            case PAY:
                // Cleared before the length check, so a PAY event with no arguments also blocks a
                // later PAY_FINISH.
                this.payMoney = "";
                if (args.length <= 0) {
                    return;
                }
                this.payMoney = args[0];
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  payMoney = " + payMoney + "  args--->" + Arrays.toString(args));
                doLogReport(event, Arrays.toString(args));
                break;
            case PAY_FINISH:
                if (args.length <= 0 || TextUtils.isEmpty(payMoney)) {
                    return;
                }
                String paySource = args[0];
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  payMoney = " + payMoney + "  paySource = " + paySource + "  args--->" + Arrays.toString(args));
                onPayResult(event, paySource, payMoney);
                break;
            case PAY_FINISH_BY_SERVER:
                // The server path needs exactly five arguments and takes the amount from the
                // second, not from payMoney.
                if (args.length != 5) {
                    return;
                }
                paySource = args[0];
                String amount = args[1];
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  args--->" + Arrays.toString(args));
                onPayResult(event, paySource, amount);
                break;
            case LOGOUT:
                SDKLogPrinter.print("ByteDanceDelegate onEvent " + event + "  args--->" + Arrays.toString(args));
                // Passing null clears the user id set at LOGIN.
                AppLog.setUserUniqueID(null);
                doLogReport(event, Arrays.toString(args));
                break;
        }
    }

    @Override
    public void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event event, Object... args) {
        // The base class handles the event first; this class then forwards only resume and pause
        // to AppLog.
        super.onActivityLifeCycleEvent(activity, event, args);
        SDKLogPrinter.print("ByteDanceDelegate onActivityLifeCycle --->" + event + "  args--->" + Arrays.toString(args));
        switch (event) {
            case ON_RESUME:
                //APP切换至前台时调用
                AppLog.onResume(activity);
                break;
            case ON_PAUSE:
                //APP切换至后台时调用
                AppLog.onPause(activity);
                break;
        }
    }

    private void onPayResult(SDKEvent event, String paySource, String amount) {
        try {
            // The amount must be a whole number. For "30" a purchase of price 30 is reported. For
            // "30.5" parseInt throws, no purchase is sent, and the exception message is logged
            // instead.
            int price = Integer.parseInt(amount);
            // Reports a purchase of a single fixed item, with the given source and price, as
            // successful.
            GameReportHelper.onEventPurchase("元宝", "元宝", "001", 1, paySource, "¥", true, price);
            doLogReport(event, amount);
        } catch (Exception e) {
            e.printStackTrace();
            doLogReport(event, e.getMessage());
        }
    }


    /**
     * Joins key->value pairs with "~~ " separators, e.g. "EVENT->LOGIN~~ DATA->[u1]~~ …". The
     * string is sent only when SDKSupportHelper.isOkHttpEnable() is true; otherwise it is built
     * and dropped.
     */
    private void doLogReport(SDKEvent event, String data) {
        StringBuilder builder = new StringBuilder();
        builder.append("EVENT->").append(event).append("~~ ");
        builder.append("DATA->").append(data).append("~~ ");
        builder.append("BRAND->").append(Build.BRAND).append("~~ ");
        builder.append("MODEL->").append(Build.MODEL).append("~~ ");
        builder.append("DEVICE->").append(Build.DEVICE).append("~~ ");
        builder.append("VERSION->").append(Build.VERSION.RELEASE).append("~~ ");
        builder.append("Udid->").append(AppLog.getUdid()).append("~~ ");
        builder.append("UserID->").append(AppLog.getUserID()).append("~~ ");
        builder.append("BOAID->").append(BYTEDANCE_OAID).append("~~ ");
        builder.append("OAID->").append(OaidHelper.getOAID());

        if (SDKSupportHelper.isOkHttpEnable()) {
            LogReporter.report(TAG, event, builder.toString());
        }
    }


}
