/*
 * Builds and drives an option quote board with call rows on the left, strike prices in a centre
 * column and put rows on the right. It keeps three vertical and four horizontal scroll views
 * moving together through their linkages. updateOptionList creates one tagged row container per
 * strike and shares a small pool of content rows among them; the left vertical scroll listener
 * moves pooled rows onto rows as they come into view. Quote pushes are copied into each row's
 * Option tag and redrawn where that row currently holds content. Pushes are dropped while a
 * vertical scroll is moving, and when it stops the visible options go to the Interaction callback
 * to be registered for push.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateQuotePushView;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.widget.market.LinkageHelper;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;
import com.telrerel.yxg.view.widget.market.SyncScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * Acts as the push target for quote updates and as a scroll listener of the vertical scroll views;
 * its own onScrollChanged and onScrollStopped block pushes during a scroll and re-register the
 * visible range afterwards.
 */
public class HKOptionHelper implements IUpdateQuotePushView, SyncScrollView.OnScrollBottomListener {
    private Context mContext;
    private SyncScrollView leftVerScrollView;
    private SyncScrollView rightVerScrollView;
    /**
     * Scrolled to its furthest right once, after the first list load, so the right side opens on
     * its last columns.
     */
    private SyncHorizontalScrollView rightBottomScrollView;

    private View rootView;

    /**
     * Title rows on top and per-strike row containers below, for the call side and the put side;
     * the bottom containers are indexed in the same order as the strike cells in centerLayout.
     */
    private LinearLayout leftTopLayout;
    private LinearLayout leftBottomLayout;
    private LinearLayout rightTopLayout;
    private LinearLayout rightBottomLayout;
    private LinearLayout centerLayout;

    /**
     * Number of cells per row, set from the title array in createTitles; it stays 0 if that array
     * is null, and every row built afterwards is then empty.
     */
    private int columnCount;
    /**
     * Lets the runnable posted by updateOptionList move the right rows to their end only once; the
     * constructor's posted runnable sets it back to true.
     */
    private boolean isFirst = true;

    /**
     * Pools of reusable content rows, one per side, with at most MAX_CACHE_VIEWS entries each;
     * index n of both lists is always moved together, so a pooled pair sits on the same strike
     * row.
     */
    private List<LinearLayout> leftRowLayoutList,rightRowLayoutList;
    /**
     * The first load fills MAX_CACHE_COUNT * 3 = 15 rows, while each pool holds MAX_CACHE_VIEWS =
     * 20, so up to five pooled rows per side start unattached and give headroom while scrolling.
     */
    private static final int  MAX_CACHE_COUNT = 5;
    private static final int MAX_CACHE_VIEWS = MAX_CACHE_COUNT * 4;

    /**
     * Finds the scroll views and row containers, builds the titles, gives each linkage its cell
     * width and visible count, links the scroll views to each other and installs the recycling
     * scroll listener; the view must contain every id looked up here.
     */
    HKOptionHelper(Context context, View view, Interaction interaction) {
        this.mContext = context;
        this.mInteraction = interaction;
        this.rootView = view;
        //垂直滚动
        SyncScrollView sv1 = view.findViewById(R.id.left_ver_scroll_layout_id);
        SyncScrollView sv2 = view.findViewById(R.id.right_ver_scroll_layout_id);
        SyncScrollView sv3 = view.findViewById(R.id.strike_price_scroll_layout_id);
        //水平滚动
        SyncHorizontalScrollView sh1 = view.findViewById(R.id.left_top_hor_scroll_layout_id);
        SyncHorizontalScrollView sh2 = view.findViewById(R.id.left_bottom_hor_scroll_layout_id);
        SyncHorizontalScrollView sh3 = view.findViewById(R.id.right_top_hor_scroll_layout_id);
        SyncHorizontalScrollView sh4 = view.findViewById(R.id.right_bottom_hor_scroll_layout_id);

        // Makes this helper the scroll listener of all three vertical views so any of them can set
        // and clear the push intercept flag; leftVerScrollView is given a second listener through
        // the same setter further down.
        sv1.setOnScrollBottomListener(this);
        sv3.setOnScrollBottomListener(this);
        sv2.setOnScrollBottomListener(this);
        this.rightBottomScrollView = sh4;
        this.leftTopLayout = view.findViewById(R.id.left_top_layout_id);
        this.leftBottomLayout = view.findViewById(R.id.left_bottom_layout_id);
        this.rightTopLayout = view.findViewById(R.id.right_top_layout_id);
        this.rightBottomLayout = view.findViewById(R.id.right_bottom_layout_id);

        this.centerLayout = view.findViewById(R.id.strike_price_layout_id);
        this.leftVerScrollView = sv1;
        this.rightVerScrollView = sv2;
        createTitles(context.getResources().getStringArray(R.array.hk_option_titles));
        // Every linkage gets the same cell width and a visible count of 2, matching the two cell
        // columns per side that getItemWidth leaves room for.
        setup(sh1.getLinkage());
        setup(sh2.getLinkage());
        setup(sh3.getLinkage());
        setup(sh4.getLinkage());

        setup(sv1.getLinkage());
        setup(sv2.getLinkage());
        setup(sv3.getLinkage());

        // Each vertical scroll view drives the other two in the same direction, keeping call rows,
        // strike cells and put rows aligned.
        addPositiveLinkageView(sv1.getLinkage(), sv2, sv3);
        addPositiveLinkageView(sv2.getLinkage(), sv1, sv3);
        addPositiveLinkageView(sv3.getLinkage(), sv1, sv2);

        // Within a side, the top and bottom views are positive linkage of each other, while the
        // other side's pair is registered as negative linkage. Together with the reversed left
        // titles, this keeps the two sides mirrored around the strike column.
        addHorizontalLinkageView(sh1.getLinkage(), sh2, sh3, sh4);
        addHorizontalLinkageView(sh2.getLinkage(), sh1, sh3, sh4);
        addHorizontalLinkageView(sh3.getLinkage(), sh4, sh1, sh2);
        addHorizontalLinkageView(sh4.getLinkage(), sh3, sh1, sh2);


        // Posted so it runs after layout, when getMaxScrollX reflects the real content width; the
        // right title row is moved to its end to match the right rows, which updateOptionList
        // later moves to the same position.
        view.post(new Runnable() {
            @Override
            public void run() {
                sh3.scrollTo(sh4.getLinkage().getMaxScrollX(), 0);
                isFirst = true;
            }
        });

        // Recycles pooled content rows as the left list scrolls. Dividing a scroll offset by the
        // row height gives the index of the top visible row before and after the move, and each
        // row crossed moves one pooled pair.
        leftVerScrollView.setOnScrollBottomListener(new SyncScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom(View view, int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                try {
                    int oldLastVisibleIndex = oldt / getItemHeight();
                    int lastVisibleIndex = t / getItemHeight();
                    // Scrolling down by n rows rebinds rows old+15 through old+15+n-1. Example
                    // with 100 px rows: oldt 250 and t 480 give indices 2 and 4, so rows 17 and 18
                    // take pool slots 17 and 18.
                    if (t > oldt) {
                        if (lastVisibleIndex - oldLastVisibleIndex > 0) {
                            for (int k = 0; k < lastVisibleIndex - oldLastVisibleIndex; k++) {
                                // The target row lies 15 rows below the old top row, the edge of
                                // the rows filled at load. Its pool slot is that row modulo 20, so
                                // a row reuses the pair last shown 20 rows higher.
                                int last = oldLastVisibleIndex + MAX_CACHE_COUNT * 3 + k;
                                // 缓存15个item
                                scrollPosition = last;
                                scrollPosition = scrollPosition % MAX_CACHE_VIEWS;
                                updateViewByScrolling(scrollPosition, last);
                                ZyLogger.e("HKOption", "first=" + lastVisibleIndex + ", old=" + oldLastVisibleIndex + ", last=" + last + ", scrollPosition=" + scrollPosition);
                            }
                        }
                    } else {
                        // Scrolling up by n rows rebinds the rows just above the old top row.
                        // Example: oldt 480 and t 250 give indices 4 and 2, so rows 3 and 2 take
                        // slots 3 and 2 back.
                        if (oldLastVisibleIndex - lastVisibleIndex > 0) {
                            for (int k = 0; k < oldLastVisibleIndex - lastVisibleIndex; k++) {
                                int last = oldLastVisibleIndex - 1 - k;
                                scrollPosition = last;
                                scrollPosition = scrollPosition % MAX_CACHE_VIEWS;
                                updateViewByScrolling(scrollPosition, last);
                                ZyLogger.e("HKOption", "first=" + lastVisibleIndex + ", old=" + oldLastVisibleIndex + ", last=" + last + ", scrollPosition=" + scrollPosition);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the recycling steps is logged here instead of propagating
                    // out of the scroll callback.
                    ZyLogger.e("HKOption", "滚动时复用已经存在的布局", e);
                }
            }

            @Override
            public void onScrollStopped(View view, int scrollY) {
            }
        });
    }
    /**
     * Last pool slot used. updateOptionList resets it to -1 and counts it up once per filled row,
     * and the scroll listener overwrites it with each slot it moves.
     */
    private int  scrollPosition = -1;
    /**
     * Moves pool pair scrollPosition onto row last. It detaches the pair from whichever row held
     * it; if last is a real row, it clears that row, inserts the pair and redraws it from the
     * row's Option tags. A last beyond the row count leaves the pair detached.
     */
    private void updateViewByScrolling(int scrollPosition, int last) {
        LinearLayout leftRowLayout = leftRowLayoutList.get(scrollPosition);
        LinearLayout rightRowLayout = rightRowLayoutList.get(scrollPosition);
        removeParent(leftRowLayout);
        removeParent(rightRowLayout);

        if(last < leftBottomLayout.getChildCount()){
            LinearLayout leftTemp = (LinearLayout) leftBottomLayout.getChildAt(last);
            LinearLayout rightTemp = (LinearLayout) rightBottomLayout.getChildAt(last);
            leftTemp.removeAllViews();
            rightTemp.removeAllViews();
            leftTemp.addView(leftRowLayout);
            rightTemp.addView(rightRowLayout);
            updateLeftColumnData((Option) leftTemp.getTag(), leftRowLayout);
            updateRightColumnData((Option) rightTemp.getTag(), rightRowLayout);
        }
    }

    /**
     * Detaches a view by emptying its parent; this relies on each row container holding only its
     * one content row, as updateViewByScrolling and updateOptionList arrange.
     */
    private void removeParent(View view){
        if(view != null && view.getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeAllViews();
        }
    }

    /**
     * Left titles are added in reverse and right titles in order, so left column j shows title
     * length-1-j. The data switches below follow the same mirror: left index i shows the field of
     * right index 7-i.
     */
    private void createTitles(String[] titles) {
        if (titles != null) {
            int length = titles.length;
            for (int i = 0, m = length - 1; i < length; i++, m--) {
                TextView leftTv = createItem(titles[m]);
                leftTopLayout.addView(leftTv);
                TextView rightTv = createItem(titles[i]);
                rightTopLayout.addView(rightTv);
            }
            this.columnCount = length;
        }
    }


    private void addPositiveLinkageView(LinkageHelper.Linkage linkage, View v1, View v2) {
        linkage.addPositiveLinkageView(v1);
        linkage.addPositiveLinkageView(v2);
    }

    private void addHorizontalLinkageView(LinkageHelper.Linkage linkage, View pv, View nv, View nv1) {
        linkage.addPositiveLinkageView(pv);
        linkage.addNegativeLinkageView(nv);
        linkage.addNegativeLinkageView(nv1);
    }

    private void setup(LinkageHelper.Linkage linkage) {
        linkage.setItemWidth(getItemWidth());
        linkage.setVisibleCount(2);
    }

    private TextView createItem(String text) {
        TextView textView = new AutofitTextView(mContext);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemWidth(), getItemHeight());
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Builds a pooled content row of count placeholder cells showing "--", count cells wide.
     */
    private LinearLayout createLayout(int count) {
        LinearLayout child = new LinearLayout(mContext);
        child.setOrientation(LinearLayout.HORIZONTAL);
        child.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < count; i++) {
            child.addView(createItem("--"));
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(getItemWidth() * count, getItemHeight());
        child.setLayoutParams(layoutParams2);
        return child;
    }

    /**
     * Builds an empty row container the size of a content row; it holds at most one content row
     * and carries the row's Option as its tag.
     */
    private LinearLayout createRowLayout(int count) {
        LinearLayout child = new LinearLayout(mContext);
        child.setOrientation(LinearLayout.HORIZONTAL);
        child.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(getItemWidth() * count, getItemHeight());
        child.setLayoutParams(layoutParams2);
        return child;
    }

    /**
     * Splits the screen width, less the strike column dimension, into four cells, two per side.
     * Example: 1080 px wide with a 60 px dimension gives (1080 - 60) / 4 = 255 px.
     */
    private int getItemWidth() {
        return (mContext.getResources().getDisplayMetrics().widthPixels - (int) mContext.getResources().getDimension(R.dimen.hk_option_line_width)) / 4;
    }

    private int getItemHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.hk_option_line_height);
    }

    /**
     * Rebuilds the board, pairing call and put options by index. Only min(call, put) rows are
     * shown, and the tail of the longer list is ignored. The pools are rebuilt and the first 15
     * rows get content. The view then scrolls so the row with the smallest strike-to-price gap
     * sits near the top.
     */
    public void updateOptionList(List<Option> callList, List<Option> putList) {
        leftBottomLayout.removeAllViews();
        rightBottomLayout.removeAllViews();
        centerLayout.removeAllViews();

        int maxSize = Math.min(callList.size(), putList.size());
        ZyLogger.d("HKOption", "maxSize=" + maxSize);

        scrollPosition = -1;
        if(leftRowLayoutList == null){
            leftRowLayoutList = new ArrayList<>(MAX_CACHE_VIEWS);
        } else {
            leftRowLayoutList.clear();
        }

        if(rightRowLayoutList == null){
            rightRowLayoutList = new ArrayList<>(MAX_CACHE_VIEWS);
        } else {
            rightRowLayoutList.clear();
        }

        int firstPosition = 0;
        double minAbs = Double.MAX_VALUE;
        for (int i = 0; i < maxSize; i++) {
            // The pool takes one new pair for each of the first 20 rows, so shorter lists give a
            // smaller pool.
            if(i < MAX_CACHE_VIEWS){
                leftRowLayoutList.add(createLayout(columnCount));
                rightRowLayoutList.add(createLayout(columnCount));
            }

            Option callOption = callList.get(i);
            Option putOption = putList.get(i);
            int position = i;
            LinearLayout leftLayoutChild = createRowLayout(columnCount);
            leftLayoutChild.setTag(callOption);
            leftBottomLayout.addView(leftLayoutChild);
            // position and the full list are captured so the detail screen opens on this row's
            // option within the whole call list, which can be longer than the rows shown.
            leftLayoutChild.setOnClickListener(new AvoidDoubleClickListener() {
                @Override
                public void onAvoidDoubleClick(View v) {
                    HkStockDetailActivity.start(mContext, transferOptionList(callList), position);
                }
            });

            LinearLayout rightLayoutChild = createRowLayout(columnCount);
            rightLayoutChild.setTag(putOption);
            rightBottomLayout.addView(rightLayoutChild);
            rightLayoutChild.setOnClickListener(new AvoidDoubleClickListener() {
                @Override
                public void onAvoidDoubleClick(View v) {
                    HkStockDetailActivity.start(mContext, transferOptionList(putList), position);
                }
            });

            // Only the first 15 rows get content now; later rows stay empty containers until the
            // scroll listener moves a pooled pair onto them.
            if(i < MAX_CACHE_COUNT * 3) {
                LinearLayout leftItem = leftRowLayoutList.get(i);
                leftLayoutChild.removeView(leftItem);
                leftLayoutChild.addView(leftItem);
                updateLeftColumnData(callOption, leftItem);

                LinearLayout rightItem = rightRowLayoutList.get(i);
                rightLayoutChild.removeView(rightItem);
                rightLayoutChild.addView(rightItem);
                updateRightColumnData(putOption, rightItem);
                scrollPosition ++;
            }

            // The strike cell uses the call's strike, falling back to the put's when the call's is
            // NaN.
            double strikePrice = getStrikePrice(callList, i);
            double strikePrice1 = getStrikePrice(putList, i);
            if (Double.isNaN(strikePrice)) {
                strikePrice = strikePrice1;
            }
            // Picks the row whose smaller of |strike - call price| and |strike - put price| is
            // lowest. Math.min gives NaN when either side is NaN, so such rows are skipped.
            // Example: strike 50 with call 2 and put 1.5 gives 48 and 48.5, so 48 is compared;
            // ties keep the earlier row.
            double callAbs = getAvgOptionPrice(callList, i);
            double putAbs = getAvgOptionPrice(putList, i);
            double abs = Math.min(callAbs, putAbs);
            if (!Double.isNaN(abs) && abs < minAbs) {
                minAbs = abs;
                firstPosition = i;
            }
            // Every strike cell uses the decimal count from getDec, which is taken from the first
            // option of the lists rather than from each row.
            String price = QuoteUtils.getPrice(strikePrice, getDec(callList, putList));
            centerLayout.addView(createItem(price));
        }

        //item上方保留4个空
        firstPosition = firstPosition - 4;
        // Keeps four rows above the chosen one and clamps at 0: best row 10 scrolls to row 6, best
        // row 2 to row 0.
        if (firstPosition <= 0) {
            firstPosition = 0;
        }
        int fp = firstPosition;
        // Posted so it runs after the new rows are laid out. On the first load only, the right
        // rows move to their end like the right title row. Then both vertical views scroll so row
        // fp is at the top.
        rightBottomScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    isFirst = false;
                    rightBottomScrollView.scrollTo(rightBottomScrollView.getLinkage().getMaxScrollX(), 0);
                }
                int center = fp * getItemHeight();
                leftVerScrollView.scrollTo(0, center);
                rightVerScrollView.scrollTo(0, center);
            }
        });
    }

    /**
     * Converts each Option into a BaseStock with the same market and code, copying the option's
     * data through BaseStock.copy, for the detail screen.
     */
    private List<BaseStock> transferOptionList(List<Option> optionList){
        List<BaseStock> list = new ArrayList<>(optionList.size());
        for(Option option : optionList){
            BaseStock bs = new BaseStock(option.market ,option.code);
            bs.copy(option);
            list.add(bs);
        }
        return list;
    }

    /**
     * Returns NaN for an index outside the list, and the caller then treats the strike as missing.
     */
    private double getStrikePrice(List<Option> optionList, int i) {
        if (optionList.size() > i && i >= 0) {
            Option option = optionList.get(i);
            return option.strikePrice;
        }
        return Double.NaN;
    }

    /**
     * Returns |strike - price| for the option at i, or 0.0 for an index outside the list.
     */
    private double getAvgOptionPrice(List<Option> optionList, int i) {
        if (optionList.size() > i && i >= 0) {
            Option option = optionList.get(i);
            double absoluteValue = Math.abs(option.strikePrice - option.price);
            return absoluteValue;
        }
        return 0.0;
    }

    /**
     * Decimal places for the strike cells: the first call option's, else the first put option's,
     * else 2 when both lists are empty.
     */
    private int getDec(List<Option> callList, List<Option> putList) {
        if (callList.size() > 0) {
            return callList.get(0).dec;
        }
        if (putList.size() > 0) {
            return putList.get(0).dec;
        }
        return 2;
    }

    /**
     * 更新左边列的数据
     *
     * @param symbol
     * @param contentLayout
     */
    private void updateLeftColumnData(Symbol symbol, LinearLayout contentLayout) {
        // Fills each cell of a left content row by index: hold, last close / open, volume, change,
        // price (current volume), bid, ask, high / low. Cells past index 7 are left as they are.
        // Change is red when positive, green when negative and black when zero or NaN.
        int count = contentLayout.getChildCount();
        int dec = symbol.getDec();
        // z is the market's volume unit, passed to getDealPriceAndCurrVolume to scale the current
        // volume.
        long z = MarketUtils.getShowVolumeUnit(mContext, symbol.market);
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) contentLayout.getChildAt(i);
            switch (i) {
                case 0:
                    tv.setText(QuoteUtils.getVolume(symbol.hold, dec, true, null));
                    break;
                case 1:
                    tv.setText(getLastCloseOpen(symbol));
                    break;
                case 2:
                    tv.setText(QuoteUtils.getAmount(symbol.volume, dec, true, null));
                    break;
                case 3:
                    double change = symbol.getChange(mContext);
                    tv.setText(QuoteUtils.getWithSign(change, dec));
                    tv.setTextColor(Double.isNaN(change) || change == 0 ? Color.parseColor("#000000") : (change > 0 ? Color.parseColor("#DC0000") : Color.parseColor("#1C9836")));
                    break;
                case 4:
                    // Shows "--" only when both current volume and price are NaN; if either is
                    // present, the combined text is built.
                    if (Double.isNaN(symbol.currVolume) && Double.isNaN(symbol.price)) {
                        tv.setText("--");
                    } else {
                        tv.setText(getDealPriceAndCurrVolume(symbol, z));
                    }
                    break;
                case 5:
                    // The bid shows "(volume)price" in red, or a black "--" when
                    // QuoteUtils.illegal rejects either value; the ask cell below is the same
                    // shape as "price(volume)" in green.
                    if (QuoteUtils.illegal(symbol.buyVolume0) || QuoteUtils.illegal(symbol.buyPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText("(" + QuoteUtils.getVolume(symbol.buyVolume0, dec, true, null) + ")" +
                                QuoteUtils.getPrice(symbol.buyPrice0, dec));
                        tv.setTextColor(Color.parseColor("#DC0000"));
                    }
                    break;
                case 6:
                    if (QuoteUtils.illegal(symbol.sellVolume0) || QuoteUtils.illegal(symbol.sellPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText(QuoteUtils.getPrice(symbol.sellPrice0, dec) + "(" + QuoteUtils.getVolume(symbol.sellVolume0, dec, true, null) + ")");
                        tv.setTextColor(Color.parseColor("#1C9836"));
                    }
                    break;
                case 7:
                    tv.setText(getHighLow(symbol));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新右边列的数据
     *
     * @param symbol
     * @param contentLayout
     */
    private void updateRightColumnData(Symbol symbol, LinearLayout contentLayout) {
        // Shows the same fields as updateLeftColumnData in mirrored order, so right index i
        // matches left index 7-i: high / low, ask, bid, price (current volume), change, volume,
        // last close / open, hold.
        int count = contentLayout.getChildCount();
        int dec = symbol.getDec();
        long z = MarketUtils.getShowVolumeUnit(mContext, symbol.market);
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) contentLayout.getChildAt(i);
            switch (i) {
                case 0:
                    tv.setText(getHighLow(symbol));
                    break;
                case 1:
                    if (QuoteUtils.illegal(symbol.sellVolume0) || QuoteUtils.illegal(symbol.sellPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText(QuoteUtils.getPrice(symbol.sellPrice0, dec) + "(" + QuoteUtils.getVolume(symbol.sellVolume0, dec, true, null) + ")");
                        tv.setTextColor(Color.parseColor("#1C9836"));
                    }
                    break;
                case 2:
                    if (QuoteUtils.illegal(symbol.buyVolume0) || QuoteUtils.illegal(symbol.buyPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText("(" + QuoteUtils.getVolume(symbol.buyVolume0, dec, true, null) + ")" +
                                QuoteUtils.getPrice(symbol.buyPrice0, dec));
                        tv.setTextColor(Color.parseColor("#DC0000"));
                    }
                    break;
                case 3:
                    if (Double.isNaN(symbol.currVolume) && Double.isNaN(symbol.price)) {
                        tv.setText("--");
                    } else {
                        tv.setText(getDealPriceAndCurrVolume(symbol, z));
                    }
                    break;
                case 4:
                    double change = symbol.getChange(mContext);
                    tv.setText(QuoteUtils.getWithSign(change, dec));
                    tv.setTextColor(Double.isNaN(change) || change == 0 ? Color.parseColor("#000000") : (change > 0 ? Color.parseColor("#DC0000") : Color.parseColor("#1C9836")));
                    break;
                case 5:
                    tv.setText(QuoteUtils.getAmount(symbol.volume, dec, true, null));
                    break;
                case 6:
                    tv.setText(getLastCloseOpen(symbol));
                    break;
                case 7:
                    tv.setText(QuoteUtils.getVolume(symbol.hold, dec, true, null));
                    break;
                default:
                    break;
            }
        }
    }

    private String getHighLow(Symbol symbol) {
        int dec = symbol.getDec();
        return QuoteUtils.getPrice(symbol.high, dec) + " / " + QuoteUtils.getPrice(symbol.low, dec);
    }

    private String getLastCloseOpen(Symbol symbol) {
        int dec = symbol.getDec();
        return QuoteUtils.getPrice(symbol.lastClose, dec) + " / " + QuoteUtils.getPrice(symbol.open, dec);
    }

    private String getDealPriceAndCurrVolume(Symbol symbol, long z) {
        int dec = symbol.getDec();
        // The current volume is first scaled by the market unit z and then formatted, so the
        // result reads "price(volume)".
        String volume = QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.currVolume, z), dec, true, null);
        return QuoteUtils.getPrice(symbol.price, dec) + "(" + volume + ")";
    }

    @Override
    public void updatePushList(List<Symbol> symbolList) {
        // Pushes that arrive while a vertical scroll is moving are dropped, and onScrollStopped
        // re-registers the visible range. The map is built on the calling thread and applied on
        // the view's thread through rootView.post.
        if (!isNeedInterceptPush()) {
            Map<String, Symbol> map = TransferUtils.newCopyPush(symbolList);
            if (rootView != null) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole redraw is guarded, so an error in one row ends this push's
                        // redraw but leaves later pushes unaffected.
                        try {
                            //更新左边列数据
                            updatePushList(map, leftBottomLayout, true);
                            //更新右边列表数据
                            updatePushList(map, rightBottomLayout, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Matches each row's Option tag against the push map by getKey and copies the pushed data into
     * that Option, so later rebinds from scrolling show it too. Only rows that currently hold a
     * content row are redrawn.
     */
    private void updatePushList(Map<String, Symbol> map, LinearLayout baseLayout, boolean isLeft) {
        int childCount = baseLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout childAt = (LinearLayout) baseLayout.getChildAt(i);
            Option level2 = (Option) childAt.getTag();
            // A key mapped to null still passes containsKey, which is why symbol is checked again
            // before copyPush.
            if (level2 != null && map.containsKey(level2.getKey())) {
                Symbol symbol = map.get(level2.getKey());
                if (symbol != null) {
                    level2.copyPush(symbol);
                }
                childAt.setTag(level2);
                if (isLeft) {
                    if (childAt.getChildCount() > 0) {
                        LinearLayout contentLayout = (LinearLayout) childAt.getChildAt(0);
                        updateLeftColumnData(level2, contentLayout);
                    }
                } else {
                    if (childAt.getChildCount() > 0) {
                        LinearLayout contentLayout = (LinearLayout) childAt.getChildAt(0);
                        updateRightColumnData(level2, contentLayout);
                    }
                }
            }
        }
    }

    /**
     * Set while a vertical scroll is moving and cleared when it stops; it is read and written
     * through synchronized methods because updatePushList reads it before handing work to the
     * view's thread.
     */
    private boolean needInterceptPush = false;

    private synchronized boolean isNeedInterceptPush() {
        return needInterceptPush;
    }

    private synchronized void setNeedInterceptPush(boolean intercept) {
        this.needInterceptPush = intercept;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Any movement of a vertical view this helper listens to blocks pushes until
        // onScrollStopped runs.
        setNeedInterceptPush(true);
    }

    @Override
    public void onScrollStopped(View view, int scrollY) {
        // Registers push for the rows on screen. The start row is scrollY / row height. The row
        // count is the height from BUtils.getHeight() less 150 dp, divided by the row height, and
        // the end is capped at the row count. Example: 120 px rows, scrollY 600, 1550 px left
        // after the subtraction and 30 rows give start 5, 12 rows and end 17, so rows 5 to 16 go
        // from both sides.
        try {
            if (mInteraction != null) {
                int firstVisibleItem = scrollY / getItemHeight();
                int offset = (BUtils.getHeight() - BUtils.dp2px(150)) / getItemHeight();
                int count = leftBottomLayout.getChildCount();
                if (firstVisibleItem + offset > count) {
                    offset = count;
                } else {
                    offset += firstVisibleItem;
                }
                List<Option> callList = getList(firstVisibleItem, offset, leftBottomLayout);
                List<Option> putList = getList(firstVisibleItem, offset, rightBottomLayout);
                mInteraction.registerPush(callList, putList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so pushes resume even when no Interaction is set or the range
            // lookup throws.
            setNeedInterceptPush(false);
        }
    }

    /**
     * Collects row tags from index offset (inclusive) to count (exclusive); callers pass a start
     * row and an end row, not a count.
     */
    private List<Option> getList(int offset, int count, LinearLayout baseLayout) {
        List<Option> list = new ArrayList<>(count - offset);
        for (int i = offset; i < count; i++) {
            Option level2 = (Option) baseLayout.getChildAt(i).getTag();
            list.add(level2);
        }
        return list;
    }

    @Override
    public void onScrollBottom(View view, int l, int t, int oldl, int oldt) {

    }

    /**
     * Receives the visible call and put options each time a vertical scroll stops; when it is
     * null, nothing is registered.
     */
    private Interaction mInteraction;

    /**
     * Callback to the owner, which registers push for the visible call options and the matching
     * put options; the two lists share row indices.
     */
    public interface Interaction {
        // 注册推送
        void registerPush(List<Option> callList, List<Option> putList);
    }
}
