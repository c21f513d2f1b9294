/*
 * Opens the ranking list screen for one stock, passing a Field built from the stock and a type
 * under "object" and the title under "title".
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.SimpleStock;

public class SymbolListActivity extends MoreRankingListActivity {

    /**
     * Builds the stock from numeric market and symbol and uses type 3; the stock-object starter
     * without a type uses type 1.
     */
    public static void start(Context context, int mkt, int symbol, String title) {
        SimpleStock simpleStock = new SimpleStock(mkt, symbol);
        start(context, simpleStock, title, 3);
    }

    public static void start(Context context, SimpleStock stock, String title) {
        start(context, stock, title, 1);
    }

    public static void start(Context context, SimpleStock stock, String title, int type) {
        Intent intent = new Intent(context, SymbolListActivity.class);
        // NEW_TASK lets a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", new Field(type, 2, 1, stock));
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
