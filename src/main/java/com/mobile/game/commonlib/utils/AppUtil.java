/*
 * A static flag holder with no behaviour; Config.parseJson writes it.
 */
package com.mobile.game.commonlib.utils;

public class AppUtil {

    /** Whether the YiDun anti-cheat SDK runs; set from the config at start. */
    public static boolean useYidun;
}
