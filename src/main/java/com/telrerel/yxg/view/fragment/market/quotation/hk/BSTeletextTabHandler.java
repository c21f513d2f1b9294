/*
 * Shows buy and sell depth for a quote as two columns of ten rows, with a proportion bar of buy
 * against sell volume. initView builds the bar and fills each column with row handlers. Because
 * each row's root view is tagged with its handler, updateSymbol can reach the rows later through
 * getChildAt(i).getTag(). A full list through onUpdateDataList stores the first symbol, and pushes
 * through updatePushList merge into that stored symbol. Both paths end in updateSymbol, which
 * posts the redraw to the view.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateQuotePushView;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public class BSTeletextTabHandler extends AbsTeletextTabHandler<Symbol> implements IUpdateQuotePushView {

    /**
     * Number of rows created on each side, and also the most price levels updateSymbol will draw.
     */
    private static final int COUNT = 10;
    private LinearLayout mBuyLayout;
    private LinearLayout mSellLayout;
    private TextView mBuyRateView;
    private TextView mSellRateView;
    private ProportionLayout mProportionView;
    private Symbol mSymbol;

    public BSTeletextTabHandler(Context context) {
        super(context);
    }

    @Override
    void initView(View view) {
        mBuyLayout = view.findViewById(R.id.teletext_tab1_buy_layout_id);
        mSellLayout = view.findViewById(R.id.teletext_tab1_sell_layout_id);
        mBuyRateView = view.findViewById(R.id.teletext_tab1_buy_rate_id);
        mSellRateView = view.findViewById(R.id.teletext_tab1_sell_rate_id);
        mProportionView = view.findViewById(R.id.proportion_id);
        mNoDataView =  view.findViewById(R.id.stats_no_data_id);
        // The bar starts at an even split with an empty middle section until real volume arrives.
        mProportionView.setProportion(50, 0, 50);
        mProportionView.setLeftRightViewEnable(false);
        mProportionView.setRoundRect(false);

        Context context = view.getContext();
        int lc = Color.parseColor("#3264FF");
        int rc = Color.parseColor("#FF9128");
        int oc = Color.parseColor("#7A8297");
        // Colors go in the same position order as the values given to setProportion: buy color,
        // neutral, sell color.
        mProportionView.setColors(lc, oc, rc);

        createItems(context, mBuyLayout, lc);
        createItems(context, mSellLayout, rc);
    }

    /**
     * Rows are labelled 1 to COUNT, their badge is tinted with the side's color, and each row is
     * 25dp high.
     */
    private void createItems(Context context, LinearLayout parent, int color) {
        for (int i = 0; i < COUNT; i++) {
            BSItemHandler bsItemHandler = new BSItemHandler(context);
            bsItemHandler.markView.setBackgroundColor(color);
            bsItemHandler.markView.setText(String.valueOf(i + 1));
            parent.addView(bsItemHandler.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(25)));
        }
    }

    /**
     * Mutable holder for one price level given to a row handler: index, price text, volume text,
     * broker count and price color.
     */
    public static class BSItem {

        int index;
        String price;
        String volume;
        int number;
        int color;

        void setBSItem(int i, String price, String volume, int number, int color) {
            index = i;
            this.price = price;
            this.volume = volume;
            this.number = number;
            this.color = color;
        }
    }

    @Override
    public void onUpdateDataList(List<Symbol> result, int indexId, String id) {
        // The list must hold at least one symbol; only the first one is kept and redrawn.
        mSymbol = result.get(0);
        updateSymbol(mSymbol);
    }

    @Override
    public void updateSymbol(final Symbol mStock) {
        // Nothing is drawn for a null symbol, or when the rate view was not found in the layout.
        if (mBuyRateView == null || mStock == null)
            return;

        final Symbol symbol = mStock;
        // Posting queues the redraw on the main thread, so this method may be called from another
        // thread.
        mBuyRateView.post(new Runnable() {
            @Override
            public void run() {
                String[] buyPrices = symbol.getBuyPrices();
                String[] buyVolumes = symbol.getBuyVolumes(mContext);
                int[] buyColors = symbol.getBuyColors(mContext);
                String[] sellPrices = symbol.getSellPrices();
                String[] sellVolumes = symbol.getSellVolumes(mContext);
                int[] sellColors = symbol.getSellColors(mContext);
                long[] buyBrokers = symbol.getBuyBrokers();
                long[] sellBrokers = symbol.getSellBrokers();

                // One list and one BSItem are reused for every row on both sides. This works
                // because each row handler copies the fields into its text views before the next
                // setBSItem overwrites them.
                List<BSItem> list = new ArrayList<>(1);
                BSItem bsItem = new BSItem();
                // Buy volume is total minus sell volume. For example, volume 1000 and sellVolume
                // 400 give a 600:0:400 bar and rates of 60% and 40%, formatted with the symbol's
                // decimals.
                double buyVolume = symbol.volume - symbol.sellVolume;
                double sellVolume = symbol.sellVolume;
                // Skipped when total volume is zero to avoid dividing by it; the bar and rates
                // then keep their previous values.
                if (symbol.volume != 0) {
                    mProportionView.setProportion((int)buyVolume, 0, (int)sellVolume);
                    mBuyRateView.setText(QuoteUtils.getPercentWithSign(buyVolume / symbol.volume, symbol.getDec()));
                    mSellRateView.setText(QuoteUtils.getPercentWithSign(sellVolume / symbol.volume, symbol.getDec()));
                }
                for (int i = 0; i < COUNT; i++) {
                    // Only buyPrices is bounds-checked. The sell, volume, color and broker arrays
                    // are read at the same index, so they must be at least as long.
                    if (i >= buyPrices.length)
                        break;
                    BSItemHandler bHandler = (BSItemHandler)mBuyLayout.getChildAt(i).getTag();
                    BSItemHandler sHandler = (BSItemHandler)mSellLayout.getChildAt(i).getTag();
                    list.clear();
                    bsItem.setBSItem(i, buyPrices[i], buyVolumes[i], (int)buyBrokers[i], buyColors[i]);
                    list.add(bsItem);
                    bHandler.onUpdateDataList(list, 0, "");
                    list.clear();
                    bsItem.setBSItem(i, sellPrices[i], sellVolumes[i], (int)sellBrokers[i], sellColors[i]);
                    list.add(bsItem);
                    sHandler.onUpdateDataList(list, 0, "");
                }
            }
        });
    }

    @Override
    int getTabResourceId() {
        return R.layout.fragment_market_stock_detail_teletext_tab1;
    }

    @Override
    public void updatePushList(final List<Symbol> list) {
        // Pushes are ignored until onUpdateDataList has stored a symbol. Every matching pushed
        // symbol is merged in, then one redraw follows even if none matched.
        if (mSymbol != null) {
            for (Symbol symbol : list) {
                if (mSymbol.isSameAs(symbol)) {
                    mSymbol.copyPush(symbol);
                }
            }
            updateSymbol(mSymbol);
        }
    }

    /**
     * Row view for one price level. It reuses the base inflation and tagging, which is how the
     * parent finds it by view tag.
     */
    public static class BSItemHandler extends AbsTeletextTabHandler<BSItem> {

        private TextView markView;
        private TextView priceView, volumeView;

        BSItemHandler(Context context) {
            super(context);
        }

        @Override
        void initView(View inflate) {
            markView = inflate.findViewById(R.id.mark_id);
            priceView = inflate.findViewById(R.id.price_id);
            volumeView = inflate.findViewById(R.id.volume_id);
        }

        @Override
        public void updateSymbol(final Symbol result) {

        }

        @Override
        public void onUpdateDataList(List<BSItem> result, int indexId, String id) {
            if (result.size() > 0) {
                BSItem bsItem = result.get(0);
                priceView.setText(bsItem.price);
                priceView.setTextColor(bsItem.color);
                // && binds tighter than ||, so "--" is shown when volume is "--", or when volume
                // is "0" and the broker count is 0. Otherwise the text reads like "1200 (3)".
                if ("--".equals(bsItem.volume) || "0".equals(bsItem.volume) && bsItem.number == 0) {
                    volumeView.setText("--");
                } else {
                    volumeView.setText(bsItem.volume + " " + "(" + String.valueOf(bsItem.number) + ")");
                }
            }
        }

        @Override
        int getTabResourceId() {
            return R.layout.fragment_market_stock_detail_teletext_tab1_item;
        }
    }
}
