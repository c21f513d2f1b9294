/*
 * Drives a quote panel made of a fixed common block and optional extra rows of four fields, with
 * subclasses supplying the titles and filling in the values. Layout setup builds one HandicapLine
 * per four extra titles and shows the expand arrow only when at least one line exists. Each data
 * push stores its object and calls refreshViews. refreshViews repaints nothing until a Symbol has
 * arrived; after that it updates the common block and passes each extra line and its row index to
 * the subclass.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CommonHandicap;
import com.telrerel.yxg.view.widget.market.HandicapLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘口：上面是现价、涨跌和六项常用数据，下面可展开更多数据（每行四项）。
 * 子类给出标题并填值；行情、财务、涨跌家数、窝轮数据和 52 周高低到来时整块刷新。
 */
public abstract class AbsHandicapFragment extends AbsCommonStockFragment {

    /** 0 竖屏，1 横屏（由参数 type 给出） */
    protected int orientation = 0;
    protected View mActivityRootView;
    protected String serverTime;
    protected Symbol mSymbol;
    protected Finance mFinance;
    protected UpDownNum mUpDownNum;
    protected SymbolWarrant mSymbolWarrant;
    /**
     * Both are NaN until setWeek52HighLow supplies values.
     */
    protected double week52High = Double.NaN;
    protected double week52Low = Double.NaN;

    private CommonHandicap mCommonHandicap;
    private ViewGroup mMoreLayout;
    private final List<HandicapLine> mMoreLines = new ArrayList<>();

    protected abstract String[] getDefaultTitles();

    /**
     * @return 更多数据的标题，每四个一行；null 为没有更多数据
     */
    protected abstract String[] getMoreTitles();

    /**
     * Receives only the symbol and the finance data; the up/down counts, warrant data and 52-week
     * values are not passed in and stay in the protected fields.
     */
    protected abstract void updateCommonHandicap(Symbol symbol, Finance finance, CommonHandicap commonHandicap);

    /**
     * @param page 更多数据的第几行
     */
    protected abstract void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLine moreHandicapView, int page);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_handicap;
    }

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        if (bundle != null) {
            orientation = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initLayout(View view) {
        mActivityRootView = mActivity.findViewById(android.R.id.content);
        mCommonHandicap = new CommonHandicap(getContext(), view);
        mCommonHandicap.setTitles(getDefaultTitles());
        mMoreLayout = view.findViewById(R.id.more_handicap_layout_id);
        String[] more = getMoreTitles();
        if (more != null) {
            // Example: ten titles give rows starting at 0, 4 and 8; the last row holds titles 8
            // and 9 padded with two empty strings, so three lines in all.
            for (int i = 0; i < more.length; i += 4) {
                HandicapLine line = new HandicapLine(getContext());
                String[] titles = new String[4];
                for (int j = 0; j < 4; j++) {
                    titles[j] = i + j < more.length ? more[i + j] : "";
                }
                line.setTitles(titles);
                mMoreLines.add(line);
                mMoreLayout.addView(line.getView());
            }
        }
        View arrow = view.findViewById(R.id.handicap_arrow_id);
        arrow.setVisibility(mMoreLines.isEmpty() ? View.GONE : View.VISIBLE);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    @Override
    protected void initData() {
        // 先用列表带来的价格显示，行情到来再整块刷新
        mCommonHandicap.updateView(mStock);
    }

    /**
     * 展开或收起更多数据
     */
    public void performClick() {
        if (mMoreLayout != null && !mMoreLines.isEmpty()) {
            mMoreLayout.setVisibility(mMoreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 收起更多数据
     */
    protected void hideClick() {
        if (mMoreLayout != null) {
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the symbol's value if positive, else the stock's if positive, else the market default.
     * Example: symbol dec 0 and stock dec 3 give 3.
     */
    protected int getDec() {
        if (mSymbol != null && mSymbol.dec > 0) {
            return mSymbol.dec;
        }
        return mStock.dec > 0 ? mStock.dec : Stocks.getDecByMarket(mStock.marketId);
    }

    public void updateView(Symbol symbol) {
        if (symbol == null) {
            return;
        }
        mSymbol = symbol;
        // The common block is painted from mStock, so copying the symbol into it shows the latest
        // quote instead of the list price.
        mStock.copy(symbol);
        refreshViews();
    }

    public void updateView(Finance finance) {
        // A null finance is accepted and reaches the subclass as null.
        mFinance = finance;
        refreshViews();
    }

    public void updateView(UpDownNum upDownNum) {
        mUpDownNum = upDownNum;
        refreshViews();
    }

    public void updateView(SymbolWarrant warrant) {
        mSymbolWarrant = warrant;
        refreshViews();
    }

    public void updateServerTimePush(String serverTime) {
        // Stored only; no repaint follows.
        this.serverTime = serverTime;
    }

    public void setWeek52HighLow(double high, double low) {
        week52High = high;
        week52Low = low;
        refreshViews();
    }

    private void refreshViews() {
        // Data that arrives before the first symbol is kept in its field and drawn once
        // updateView(Symbol) runs.
        if (mCommonHandicap == null || mSymbol == null) {
            return;
        }
        mCommonHandicap.updateView(mStock);
        updateCommonHandicap(mSymbol, mFinance, mCommonHandicap);
        for (int i = 0; i < mMoreLines.size(); i++) {
            updateMoreHandicap(mSymbol, mFinance, mMoreLines.get(i), i);
        }
    }
}
