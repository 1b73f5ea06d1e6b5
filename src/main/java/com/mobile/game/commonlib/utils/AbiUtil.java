/*
 * Reports the ABI the process runs with and logs it beside the app's native library directory.
 */
package com.mobile.game.commonlib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class AbiUtil {

    /**
     * The ABI whose native libraries the app loads: the device's preferred ABI of the process's
     * word size.
     */
    public static String getApkLoadAbiTypeString(Context context) {
        // Process.is64Bit picks the list by the process, not the device: a 32-bit process on a
        // 64-bit device gets the 32-bit list, and an empty list gives "".
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        String abi = abis.length > 0 ? abis[0] : "";
        LogUtil.print("apk load abi: " + abi + ", native library dir: " + context.getApplicationInfo().nativeLibraryDir);
        return abi;
    }
}
