// Stand-in for ByteDance AppLog's game event helper (an analytics service, not served here): each
// event goes to AppLog.onEventV3.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

public class GameReportHelper {
    public static void onEventCreateGameRole(String roleId) {
        AppLog.onEventV3("create_gamerole", "gamerole_id=" + roleId);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEventV3("register", "method=" + method + " is_success=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.onEventV3("purchase", "channel=" + channel + " currency=" + currency
                + " is_success=" + isSuccess + " amount=" + amount);
    }
}
