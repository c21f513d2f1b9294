/*
 * Robolectric tests that build market widgets and helpers directly on the application context and
 * check what they produce. The sort header test records each listener callback in an array and
 * compares it after every click. The colour and sort-field tests call static helpers. The list
 * test feeds `Symbol` rows made by `symbol()` into an adapter sized by `Columns`. The tab test
 * lays out a `RecyclerView` with `layout()` before and after each change, so view holders exist
 * and show fresh bindings; the only shared state is the `context` field.
 */
package com.telrerel.yxg.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TopTabsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.hot.TopTabsAdapter2;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolBaseAdapter;
import com.telrerel.yxg.view.widget.market.SortHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the market lists rest on: sorting by a column, rise/fall colours, list paging and cell formatting. */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {

    /**
     * Colours are read from this context's resources rather than written as numbers, so the
     * assertions follow whatever the resource files define.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A column header cycles descending, ascending, unsorted; another column starts over at descending. */
    @Test
    public void sortHeaderCycles() {
        SortHeaderView header = new SortHeaderView(context);
        // A lambda can only capture an effectively final variable, so the listener writes into
        // this two-slot array: slot 0 holds the state letter and slot 1 the column code.
        String[] last = new String[2];
        header.setOnSortListener((v, curr, type) -> {
            last[0] = curr;
            last[1] = String.valueOf(type);
        });
        // Each child view lines up with a code: child 0 is code 1, child 1 is code 2, and child 2
        // is code -1. The -1 marks the column that cannot sort.
        header.setColumns(Arrays.asList("最新价", "涨跌幅", "领涨股"), new int[]{1, 2, -1}, 100, 40);
        header.getChildAt(1).performClick();
        assertEquals("D 2", last[0] + " " + last[1]);
        header.getChildAt(1).performClick();
        assertEquals("A 2", last[0] + " " + last[1]);
        header.getChildAt(1).performClick();
        // On the way back to unsorted, the reported code is -1 rather than the column's own code
        // 2.
        assertEquals("N -1", last[0] + " " + last[1]);
        header.getChildAt(0).performClick();
        assertEquals("D 1", last[0] + " " + last[1]);
        // a column that cannot sort changes nothing
        header.getChildAt(2).performClick();
        assertEquals("D 1", last[0] + " " + last[1]);
        // Sets the state without a click, and the label of column code 2 gains the ↑ mark.
        header.setSortState(2, 0);
        assertEquals("涨跌幅↑", ((TextView) header.getChildAt(1)).getText().toString());
    }

    /** Column codes map to the server's sort fields (price 3, change % 1, change 2, volume 44, amount 45). */
    @Test
    public void sortFields() {
        assertEquals(3, Stocks.getSortFieldBySortType(1));
        assertEquals(1, Stocks.getSortFieldBySortType(2));
        assertEquals(2, Stocks.getSortFieldBySortType(3));
        assertEquals(44, Stocks.getSortFieldBySortType(5));
        assertEquals(45, Stocks.getSortFieldBySortType(4));
        // A code outside the mapped ones comes back unchanged; 29 gives 29.
        assertEquals(29, Stocks.getSortFieldBySortType(29));
    }

    /** A rise is red, a fall green, no change (or no price) the title colour. */
    @Test
    public void riseFallColours() {
        int red = context.getResources().getColor(R.color.color_red);
        int green = context.getResources().getColor(R.color.color_green);
        int neutral = context.getResources().getColor(R.color.color_title_text);
        assertEquals(red, BUtils.getColor(context, 0.5));
        assertEquals(green, BUtils.getColor(context, -0.5));
        assertEquals(neutral, BUtils.getColor(context, 0));
        // NaN is treated like zero, so a missing price is painted neither red nor green.
        assertEquals(neutral, BUtils.getColor(context, Double.NaN));
    }

    /** Loading more appends rows, a fresh load replaces them; each row formats the price and colours it. */
    @Test
    public void listRowsAndCells() {
        SymbolBaseAdapter adapter = new SymbolBaseAdapter(context, new Columns());
        adapter.setColumnTitles(Arrays.asList("最新价", "涨跌幅"));
        // With false the list is replaced and with true it is appended. Here one replace plus one
        // append gives a count of 2, then a replace drops it to 1.
        adapter.updateList(Collections.singletonList(symbol("600519", 1700.5, 1690)), false);
        adapter.updateList(Collections.singletonList(symbol("601318", 42, 42.5)), true);
        assertEquals(2, adapter.getCount());
        adapter.updateList(Collections.singletonList(symbol("600036", 33.2, 33.2)), false);
        assertEquals(1, adapter.getCount());
        // Reloads 600519 so that row 0 has a price above its last close.
        adapter.updateList(Collections.singletonList(symbol("600519", 1700.5, 1690)), false);

        // A null convertView makes the adapter build a new row instead of reusing one.
        View row = adapter.getView(0, null, new FrameLayout(context));
        TextView price = (TextView) ((android.view.ViewGroup) row).getChildAt(0);
        TextView change = (TextView) ((android.view.ViewGroup) row).getChildAt(1);
        // The price shows two decimals because `dec` is 2. The change is (1700.5 − 1690) / 1690 ≈
        // 0.00621, which shows as +0.62%.
        assertEquals("1700.50", price.getText().toString());
        assertEquals("+0.62%", change.getText().toString());
        assertEquals(context.getResources().getColor(R.color.color_red), price.getCurrentTextColor());
    }

    /** A tapped toggle tab keeps the colour of the state it reported when another tab's title changes. */
    @Test
    public void tabTitleUpdateKeepsTappedTab() {
        TopTabsAdapter2 adapter = new TopTabsAdapter2(context);
        List<TopTabsBean> tabs = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            TopTabsBean tab = new TopTabsBean();
            tab.setTopTabsTitle("tab" + i);
            tabs.add(tab);
        }
        adapter.setTabs(tabs);
        boolean[] reported = new boolean[1];
        adapter.setOnTabClickListener(new TopTabsAdapter2.OnTabClickListener() {
            @Override
            public void onTabClick(List<TopTabsBean> itemList, int position, boolean isOpen) {
                reported[0] = isOpen;
            }

            @Override
            public void onTabSelect(List<TopTabsBean> itemList, int position, boolean isOpen, boolean isSelectItem) {
            }
        });
        RecyclerView list = new RecyclerView(context);
        // The span count equals the number of tabs, so all 13 sit on one row at 1300 / 13 = 100 px
        // each. Every position then has a view holder, and `findViewHolderForAdapterPosition` does
        // not return null.
        list.setLayoutManager(new GridLayoutManager(context, tabs.size()));
        list.setAdapter(adapter);
        layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_toptabs).performClick();
        // Lays out again so the click's rebinding is applied before the title update.
        layout(list);
        adapter.updateFifthTabTitle(true);
        layout(list);
        TextView tapped = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_toptabs);
        TextView fifth = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.title_toptabs);
        assertEquals("小时决策", fifth.getText().toString());
        // The tap on position 2 reported closed, so the tapped tab must keep the grey it got then,
        // not a colour from the rebind after the update.
        assertFalse(reported[0]);
        assertEquals(Color.parseColor("#999999"), tapped.getCurrentTextColor());
    }

    /** Lays out the tabs side by side, 100 px each. */
    private static void layout(RecyclerView list) {
        // EXACTLY specs fix the size whatever the children ask for, so the layout is the same on
        // every call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1300, 200);
    }

    /**
     * Market 1 and two decimals are the same for every row; only the code, price and last close
     * vary.
     */
    private static Symbol symbol(String code, double price, double lastClose) {
        Symbol s = new Symbol();
        s.market = 1;
        s.code = code;
        s.dec = 2;
        s.price = price;
        s.lastClose = lastClose;
        return s;
    }

    /** The list's column sizes and the title → column code map, as the list screens give them. */
    private static class Columns implements TableAdapterCallback<Symbol> {
        @Override
        public int getItemHeight() {
            return 100;
        }

        @Override
        public int getItemWidth() {
            return 200;
        }

        @Override
        public int getFirstColumnWidth() {
            return 300;
        }

        @Override
        public int getIndexByTitle(String title) {
            // Gives the column codes 1 and 2 to the two titles passed to `setColumnTitles`; any
            // other title gets -1.
            return "最新价".equals(title) ? 1 : "涨跌幅".equals(title) ? 2 : -1;
        }

        /**
         * Left empty so that the rows the test reads are exactly what the adapter itself binds.
         */
        @Override
        public void handleConvertItemView(View itemView, int adapterPosition, Symbol gData, String type, boolean isChecked) {
        }
    }
}
