/*
 * Keeps the last IRouter given to setRouter; each call replaces the previous one.
 */
package com.mobile.game.commonlib.serice;

public class STRouterUtil {

    private static IRouter router;

    public static void setRouter(IRouter router) {
        STRouterUtil.router = router;
    }
}
