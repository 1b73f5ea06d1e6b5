// Stand-in for the MSA OAID device-id SDK's native loader (not served here): its native library
// does not exist on this machine, so nothing is loaded.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
