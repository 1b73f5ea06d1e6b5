/*
 * Turns Flutter method calls into in-app broadcasts: the method name becomes the intent action and
 * the call's arguments become extras. Only jumpToGame and upgradeApp are forwarded; any other
 * method is answered as not implemented and nothing is sent.
 */
package com.mobile.game.flutter;

import android.app.Activity;
import android.content.Intent;

import com.mobile.game.commonlib.utils.LogUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The method channel the Flutter UI calls. Each request is sent as a broadcast to this app only,
 * where STMainActivity's receiver handles it.
 */
public class AndroidToFlutterMethodCall {

    public static final String CHANNEL = "com.mobile.game/flutter";

    public static void registerWith(Activity activity, BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler((call, result) -> {
            LogUtil.print("flutter call: " + call.method);
            // setPackage limits delivery to receivers in this app's own package.
            Intent intent = new Intent(call.method).setPackage(activity.getPackageName());
            switch (call.method) {
                case "jumpToGame":
                    intent.putExtra("soPath", call.<String>argument("soPath"));
                    intent.putExtra("wxAppId", call.<String>argument("wxAppId"));
                    intent.putExtra("agentId", call.<String>argument("agentId"));
                    intent.putExtra("stPoint", call.<String>argument("stPoint"));
                    break;
                case "upgradeApp":
                    intent.putExtra("url", call.<String>argument("url"));
                    intent.putExtra("version", call.<Integer>argument("version"));
                    intent.putExtra("promoterId", call.<Integer>argument("promoterId"));
                    break;
                default:
                    // Returns before sendBroadcast and success, so an unknown method sends no
                    // broadcast and gets exactly one reply.
                    result.notImplemented();
                    return;
            }
            activity.sendBroadcast(intent);
            // Success only means the broadcast was sent; whether a receiver handled it is not
            // reported back to Flutter.
            result.success(null);
        });
    }
}
