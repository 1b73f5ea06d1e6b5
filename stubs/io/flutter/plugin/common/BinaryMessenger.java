// Stand-in for Flutter's BinaryMessenger (not served here): channels register their handlers on it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Flutter's BinaryMessenger takes byte-buffer handlers; this stub takes the MethodCallHandler
     * directly.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
