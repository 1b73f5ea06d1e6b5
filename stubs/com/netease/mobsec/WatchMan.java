// Stand-in for NetEase YiDun's anti-cheat SDK (a device security service, not served here): it logs
// its start.
package com.netease.mobsec;

import android.content.Context;
import android.util.Log;

public class WatchMan {
    public static void init(Context context, String businessId, String secret) {
        Log.d("WatchMan", "init " + businessId);
    }
}
