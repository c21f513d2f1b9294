// Stand-in for Flutter's FlutterMain (io.flutter.view): where the compiled Dart bundle lives in the APK.
package io.flutter.view;

public class FlutterMain {

    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
