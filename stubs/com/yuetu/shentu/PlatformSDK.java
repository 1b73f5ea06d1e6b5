// Stand-in for the cocos2dx game's PlatformSDK bridge (the game engine is a host, not here): the
// fields that the native game reads.
package com.yuetu.shentu;

public class PlatformSDK {
    public static int batteryLevel;
    public static boolean batteryCharging;
}
