/*
 * A static holder with no behaviour; every Config.parseJson call overwrites appId.
 */
package com.mobile.game.commonlib.utils;

public class WechatUtil {

    /** The WeChat app id; set from the config at start. */
    public static String appId;
}
