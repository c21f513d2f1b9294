// Stand-in for Flutter's GeneratedPluginRegister (io.flutter.embedding.engine.plugins.util): registers
// the Flutter plugins the Dart app uses; the app bundles none here.
package io.flutter.embedding.engine.plugins.util;

import io.flutter.embedding.engine.FlutterEngine;

public class GeneratedPluginRegister {

    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
    }
}
