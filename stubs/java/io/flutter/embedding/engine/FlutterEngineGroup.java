// Stand-in for Flutter's FlutterEngineGroup (io.flutter.embedding.engine): makes engines that start at a
// Dart entrypoint and route.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        return new FlutterEngine(context, entrypoint, initialRoute);
    }
}
