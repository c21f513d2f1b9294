/*
 * Renders a ten-level buy and sell order book for one symbol, plus a bar and two percentages
 * comparing buy and sell volume. bindViews builds ten row adapters per side, each tagged onto its
 * row view. updateQuote later looks those adapters up by child index and feeds each one a
 * single-element TeletextRowData list. The symbol first arrives through onUpdateDataList, which
 * keeps it as latestSymbol, and updatePushList merges matching pushes into it and redraws.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.SymbolPushCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public class TeletextBuySellAdapter extends BaseItemAdapter<Symbol> implements SymbolPushCallback {

    private LinearLayout buyLayout;
    private LinearLayout sellLayout;

    private TextView buyRateView;
    private TextView sellRateView;

    private ProportionLayout proportionLayout;

    private Symbol latestSymbol;

    public TeletextBuySellAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext_tab1;
    }

    @Override
    void bindViews(View rootView) {
        buyLayout = rootView.findViewById(R.id.teletext_tab1_buy_layout_id);
        sellLayout = rootView.findViewById(R.id.teletext_tab1_sell_layout_id);

        buyRateView = rootView.findViewById(R.id.teletext_tab1_buy_rate_id);
        sellRateView = rootView.findViewById(R.id.teletext_tab1_sell_rate_id);

        proportionLayout = rootView.findViewById(R.id.proportion_id);
        noDataView = rootView.findViewById(R.id.stats_no_data_id);
        // Starts as an even split with an empty middle until real volumes arrive.
        proportionLayout.setProportion(50, 0, 50);
        proportionLayout.setLeftRightViewEnable(false);
        proportionLayout.setRoundRect(false);

        rootView.getContext();
        int buyColor = Color.parseColor("#3264FF");
        int sellColor = Color.parseColor("#FF9128");

        // The middle segment uses the assist color, and the outer segments match the buy and sell
        // row marks.
        proportionLayout.setColors(buyColor, ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_assist), sellColor);

        addLevelRows(fragment, buyLayout, buyColor);
        addLevelRows(fragment, sellLayout, sellColor);
    }

    /**
     * Adds ten 25dp rows numbered 1 to 10 in their mark views. The mark field is private to the
     * nested class but reachable here, as Java allows for nested classes. The base constructor
     * tags each row's root with its adapter, and updateQuote relies on that tag.
     */
    private void addLevelRows(Fragment fragment, LinearLayout container, int markColor) {
        for (int i = 0; i < 10; i++) {
            TeletextRowAdapter adapter = new TeletextRowAdapter(fragment);
            adapter.markView.setBackgroundColor(markColor);
            adapter.markView.setText(String.valueOf(i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(25));
            container.addView(adapter.getRootView(), params);
        }
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int count, String source) {
        // Only the first symbol is used, and an empty list leaves the previous symbol and display
        // unchanged.
        if (list.size() > 0) {
            latestSymbol = list.get(0);
            updateQuote(latestSymbol);
        }
    }

    // 更新盘口。
    @Override
    public void updateQuote(final Symbol symbol) {
        if (buyRateView != null && symbol != null) {
            // Runs later on the view's message queue, so the arrays are read from the symbol at
            // run time, including any copyPush made in between.
            buyRateView.post(new Runnable() {
                @Override
                public void run() {
                    String[] buyPrices = symbol.getBuyPrices();
                    String[] buyVolumes = symbol.getBuyVolumes(fragment.getContext());
                    int[] buyColors = symbol.getBuyColors(fragment.getContext());

                    String[] sellPrices = symbol.getSellPrices();
                    String[] sellVolumes = symbol.getSellVolumes(fragment.getContext());
                    int[] sellColors = symbol.getSellColors(fragment.getContext());

                    long[] buyBrokers = symbol.getBuyBrokers();
                    long[] sellBrokers = symbol.getSellBrokers();

                    // One list and one row object are reused for all twenty rows. This works
                    // because each row copies the values into its views before the next set call.
                    ArrayList<TeletextRowData> rowDataList = new ArrayList<>(1);
                    TeletextRowData rowData = new TeletextRowData();

                    // Buy volume is what remains after sell volume. For example, volume 1000 and
                    // sellVolume 400 give 600 to 400, so the bar gets 600/0/400 and the labels get
                    // 0.6 and 0.4, formatted with the symbol's decimals. A zero total skips this
                    // and keeps the previous bar and labels. The int casts truncate, and values
                    // beyond the int range clamp to its limits.
                    double buyVolume = symbol.volume - symbol.sellVolume;
                    double sellVolume = symbol.sellVolume;
                    double totalVolume = symbol.volume;

                    if (totalVolume != 0) {
                        proportionLayout.setProportion((int) buyVolume, 0, (int) sellVolume);
                        buyRateView.setText(QuoteUtils.getPercentWithSign(buyVolume / totalVolume, symbol.getDec()));
                        sellRateView.setText(QuoteUtils.getPercentWithSign(sellVolume / totalVolume, symbol.getDec()));
                    }

                    // Levels are bounded by 10 and by the buy price count. The sell arrays and the
                    // other buy arrays are indexed with the same i, so they must be at least that
                    // long.
                    for (int i = 0; i < 10 && i < buyPrices.length; ++i) {
                        TeletextRowAdapter buyRow = (TeletextRowAdapter) buyLayout.getChildAt(i).getTag();
                        TeletextRowAdapter sellRow = (TeletextRowAdapter) sellLayout.getChildAt(i).getTag();

                        // 更新买盘。
                        rowDataList.clear(); // 清掉数据，因为只有一项。
                        rowData.set(i, buyPrices[i], buyVolumes[i], (int) buyBrokers[i], buyColors[i]);
                        rowDataList.add(rowData);
                        buyRow.onUpdateDataList(rowDataList, 0, "");

                        // 更新卖盘。
                        rowDataList.clear();
                        rowData.set(i, sellPrices[i], sellVolumes[i], (int) sellBrokers[i], sellColors[i]);
                        rowDataList.add(rowData);
                        sellRow.onUpdateDataList(rowDataList, 0, "");
                    }
                }
            });
        }
    }

    @Override
    public void updatePushList(List<Symbol> list) {
        // Pushes are ignored until onUpdateDataList has set latestSymbol, and the redraw happens
        // even when no push matched it.
        if (latestSymbol != null) {
            for (Symbol symbol : list) {
                if (latestSymbol.isSameAs(symbol)) {
                    latestSymbol.copyPush(symbol);
                }
            }
            updateQuote(latestSymbol);
        }
    }

    // 盘口数据项。
    public static class TeletextRowAdapter extends BaseItemAdapter<TeletextRowData> {

        private TextView markView;
        private TextView priceView;
        private TextView volumeView;

        TeletextRowAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        int getLayoutResource() {
            return R.layout.fragment_market_stock_detail_teletext_tab1_item;
        }

        @Override
        void bindViews(View rootView) {
            markView = rootView.findViewById(R.id.mark_id);
            priceView = rootView.findViewById(R.id.price_id);
            volumeView = rootView.findViewById(R.id.volume_id);
        }

        @Override
        public void onUpdateDataList(List<TeletextRowData> list, int count, String source) {
            if (list.size() > 0) {
                TeletextRowData rowData = list.get(0);
                priceView.setText(rowData.price);
                priceView.setTextColor(rowData.color);

                // Shows "--" when the volume is already "--", or is "0" with no brokers. Otherwise
                // it shows the volume with the broker count, e.g. "1200 (3)".
                if ("--".equals(rowData.volume) || ("0".equals(rowData.volume) && rowData.brokerCount == 0)) {
                    volumeView.setText("--");
                } else {
                    volumeView.setText(rowData.volume + " (" + String.valueOf(rowData.brokerCount) + ")");
                }
            }
        }

        @Override
        public void updateQuote(Symbol symbol) {

        }
    }

    // 盘口列表项数据
    public static class TeletextRowData {

        /**
         * Zero-based level index, as passed from the update loop.
         */
        int level;

        String price;
        String volume;

        int brokerCount;
        int color;

        void set(int level, String price, String volume, int brokerCount, int color) {
            this.level = level;
            this.price = price;
            this.volume = volume;
            this.brokerCount = brokerCount;
            this.color = color;
        }
    }
}
