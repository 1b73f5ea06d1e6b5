/*
 * Listens for battery broadcasts and copies the charge level and charging state into the static
 * fields PlatformSDK.batteryLevel and PlatformSDK.batteryCharging. The level is logged and stored
 * only when it differs from the last seen value. The charging flag is rewritten on every
 * broadcast.
 */
package com.mobile.game.game.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.mobile.game.commonlib.utils.LogUtil;
import com.yuetu.shentu.PlatformSDK;

import java.util.Objects;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Starts at 0, so the first broadcast with any non-zero level is logged and stored.
     */
    private int lastBattery = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // requireNonNull throws a NullPointerException if the intent carries no extras, so nothing
        // below runs for such a broadcast.
        int current = Objects.requireNonNull(intent.getExtras()).getInt("level");// 获得当前电量
        // Total is only logged and is not stored anywhere.
        int total = intent.getExtras().getInt("scale");// 获得手机总电量
        if (lastBattery != current) {
            lastBattery = current;
            LogUtil.print("battery current = " + current);
            LogUtil.print("battery total = " + total);
            // Stores the raw level, not a percentage of total.
            PlatformSDK.batteryLevel = current;
        }

        //检测充电状态
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        //是否是充电或者充满状态
        PlatformSDK.batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
