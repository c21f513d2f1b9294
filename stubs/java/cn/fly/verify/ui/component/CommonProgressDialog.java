// Stand-in for MobTech one-click login's CommonProgressDialog (cn.fly.verify.ui.component): the SDK's
// own progress dialog, which this stand-in never shows.
package cn.fly.verify.ui.component;

public class CommonProgressDialog {

    public static void dismissProgressDialog() {
    }
}
