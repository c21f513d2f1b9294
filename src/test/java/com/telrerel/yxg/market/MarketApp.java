package com.telrerel.yxg.market;

import android.app.Activity;
import android.view.View;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;

/** The market area's ways into the app, on top of {@link MainApp}. */
final class MarketApp {

    private MarketApp() {
    }

    /** From the app's start: the main screen's 市场 tab, its first page (自选) showing. */
    static MainActivity market() throws Exception {
        return market(MainApp.mainScreen());
    }

    /** The main screen's 市场 tab chosen. */
    static MainActivity market(MainActivity main) {
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(1);
        MainApp.idle();
        return main;
    }

    /** The 市场 tab's 行情 page (A股 first). */
    static MainActivity quotes() throws Exception {
        MainActivity main = market();
        MainApp.click(inTab(main, "main/tabs/market", R.id.market_tab));
        return main;
    }

    /** The 行情 page's 港股 board, its menu showing. */
    static MainActivity hk() throws Exception {
        MainActivity main = quotes();
        MainApp.waitShown(main, "港股|");
        clickText(main, "港股");
        MainApp.waitShown(main, "窝轮牛熊|");
        return main;
    }

    /** A view of the main screen's tab page (e.g. "main/tabs/market"); hidden tabs hold the same ids. */
    static View inTab(MainActivity main, String tab, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(id);
    }

    /** All text shown in the activity's window. */
    static String shown(Activity a) {
        return MainApp.texts(a.getWindow().getDecorView());
    }

    /** Clicks the first clickable view holding this text. */
    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the first clickable view under root (e.g. a dialog's window) holding this text. */
    static void clickText(View root, String text) {
        View v = MainApp.withText(root, text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        MainApp.click(v);
    }

    /** Clicks the "more" button of the list section titled so. */
    static void clickMore(Activity a, String title) {
        MainApp.click(MainApp.row(a.getWindow().getDecorView(), title, R.id.more_img).findViewById(R.id.more_img));
    }

}
