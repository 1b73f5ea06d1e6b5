/*
 * Reads its launch extras once in onCreate and logs them, then ties a BatteryReceiver's
 * registration to its own lifetime: registered in onCreate, unregistered in onDestroy.
 */
package com.mobile.game.game;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mobile.game.commonlib.utils.LogUtil;
import com.mobile.game.game.broadcastReceiver.BatteryReceiver;

/**
 * The game screen, opened by STMainActivity with the game's soPath, wxAppId, agentId and stPoint.
 * The cocos2dx engine runs the native game from soPath; while the screen lives, the battery state
 * is published to the game through BatteryReceiver.
 */
public class STGameActivity extends Activity {

    private String soPath;
    private String wxAppId;
    private String agentId;
    private String stPoint;
    private BatteryReceiver batteryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the launching intent left out, so each field
        // may be null.
        soPath = intent.getStringExtra("soPath");
        wxAppId = intent.getStringExtra("wxAppId");
        agentId = intent.getStringExtra("agentId");
        stPoint = intent.getStringExtra("stPoint");
        LogUtil.print("STGameActivity soPath=" + soPath + " wxAppId=" + wxAppId + " agentId=" + agentId + " stPoint=" + stPoint);
        batteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering, not only on the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, the destroyed activity would leak
        // its receiver.
        unregisterReceiver(batteryReceiver);
    }
}
