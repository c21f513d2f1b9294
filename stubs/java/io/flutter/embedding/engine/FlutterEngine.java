// Stand-in for Flutter's FlutterEngine (io.flutter.embedding.engine): no Dart VM runs here; the engine
// holds its DartExecutor (the messenger its channels use) and the route it was started at.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final String initialRoute;
    private boolean destroyed;

    public FlutterEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        this.initialRoute = initialRoute;
        dartExecutor.executeDartEntrypoint(entrypoint);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
    }
}
