// Stand-in for UETool (me.ele.uetool), a debug overlay for inspecting views: the overlay is not
// rebuilt here; the menu is only marked shown or dismissed.
package me.ele.uetool;

public class UETool {

    private static boolean menuShown;

    public static boolean showUETMenu() {
        menuShown = true;
        return true;
    }

    public static void dismissUETMenu() {
        menuShown = false;
    }
}
