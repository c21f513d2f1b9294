/*
 * Builds Flutter engines from one shared FlutterEngineGroup. initEngineGroup must run before
 * createEngine, because the lateinit group throws on access until it is set. Each engine starts
 * the given Dart entrypoint (default "main") at the given route (default "/") and then gets the
 * generated plugins registered.
 */
package com.telrerel.yxg.flutter.channel2

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.view.FlutterMain

object FlutterEngineFactory {
    private lateinit var flutterEngineGroup: FlutterEngineGroup

    fun initEngineGroup(context: Context) {
        flutterEngineGroup = FlutterEngineGroup(context)
    }

    fun createEngine(context: Context, initRoute: String = "/", entrypoint: String = "main"): FlutterEngine {
        val flutterEngine = flutterEngineGroup.createAndRunEngine(
            context,
            DartExecutor.DartEntrypoint(
                FlutterMain.findAppBundlePath(),
                entrypoint
            ),
            initRoute
        )
        GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine)
        return flutterEngine
    }
}
