/*
 * Shows one hot-sector entry: the sector's name and percentage change, then the name, change and
 * percentage change of its first stock. The row is inflated from item_market_hot into this layout.
 * bindStock keeps the HotStock as the view's tag and fills the sector row before the stock row.
 * Every number uses the HotStock's decimal count. Colors come from BUtils.getColor with the change
 * value, and the title-text color is passed as the default.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.List;

/**
 * 热点行业布局 子项
 */
public class MarketHotItem extends LinearLayout {
    private TextView cctNameView;
    private TextView cctChangePctView;
    private TextView stkNameView;
    private TextView stkChangeView;
    private TextView stkChangePctView;

    public MarketHotItem(Context context) {
        super(context);
        initViews(context);
    }

    public MarketHotItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MarketHotItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundResource(R.drawable.layer_market_hot_item);
        View root = LayoutInflater.from(context).inflate(R.layout.item_market_hot, this);
        // The view references are looked up once here and reused by every bindStock call.
        cctNameView = root.findViewById(R.id.cct_name);
        cctChangePctView= root.findViewById(R.id.cct_change_pct);
        stkNameView = root.findViewById(R.id.stk_name);
        stkChangeView = root.findViewById(R.id.stk_change);
        stkChangePctView = root.findViewById(R.id.stk_change_pct);
    }

    public void bindStock(HotStock data) {
        // The tag is set even when data is null, so a click handler reading the tag sees the
        // current binding.
        setTag(data);
        if (data != null) {
            Symbol symbol = data.hotStock;
            // A missing symbol is replaced with an empty Symbol that is stored back into data, so
            // later binds see the same object.
            if (symbol == null) {
                symbol = new Symbol();
                data.hotStock = symbol;
            }
            String cctName = "";
            String cctChangePct = "";
            int cctColor = 0;
            int dec = data.getDec();
            cctName = TransferUtils.transferName(getContext(), symbol);
            double changePct = symbol.getChangePct(getContext());
            cctChangePct = QuoteUtils.getPercentWithSign(changePct, dec);
            cctColor = BUtils.getColor(getContext(), symbol.getChangePct(getContext()), R.color.color_title_text);
            // The size is reset to 14 before autoFitTextSize runs, so each bind starts from 14 sp
            // instead of the size left by an earlier fit.
            cctNameView.setTextSize(14);
            cctNameView.setText(cctName);
            cctChangePctView.setText(cctChangePct);
            cctChangePctView.setTextColor(cctColor);
            UIUtils.autoFitTextSize(cctNameView);
            List<BaseStock> stocks = data.stocks;
            // With no stocks or a null first stock, the stock row keeps the text from the previous
            // bind. This matters when the view is reused.
            if (null == stocks || stocks.size() <= 0) {
                return;
            }
            BaseStock stock = stocks.get(0);
            if (stock == null) {
                return;
            }
            // A missing stock name is shown as "--".
            String stkName = TextUtils.isEmpty(stock.name) ? "--" : stock.name;
            double change = stock.getChange();
            changePct = stock.getChangePct();
            // The stock color follows the absolute change, not the percentage, and is applied to
            // both stock numbers.
            int stkColor = BUtils.getColor(getContext(), change, R.color.color_title_text);
            stkNameView.setText(stkName);
            stkChangeView.setText(QuoteUtils.getPrice(change, dec));
            stkChangePctView.setText(QuoteUtils.getPercentWithSign(changePct, dec));
            stkChangeView.setTextColor(stkColor);
            stkChangePctView.setTextColor(stkColor);
        }
    }

}
