// Stand-in for the Flutter tool's generated plugin registration (not served here): this build has no
// Flutter plugins to register.
package io.flutter.embedding.engine.plugins.util;

import io.flutter.embedding.engine.FlutterEngine;

public class GeneratedPluginRegister {
    /**
     * Empty here; Flutter's version calls GeneratedPluginRegistrant.registerWith.
     */
    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
    }
}
