// Stand-in for the hume sub-package channel reader (an ad channel tool, not served here). A
// sub-packaged APK carries its channel; this build carries none, so the channel is empty unless set.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String channel = "";

    public static String getChannel(Context context) {
        return channel;
    }
}
