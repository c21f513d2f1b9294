/*
 * Holds public final references to the seventeen views of the stock detail layout, supplied once
 * by StockDetailBinding after casting its mapped slots. Field names follow their roles, not the
 * layout IDs: addOptionalIcon is the view with ID iv_add_optional, buyInText is tv_buy_in,
 * sellOutText is tv_sell_out, and bottomFrameLayout is the FrameLayout that has no ID.
 */
package com.telrerel.yxg.databinding;

public abstract class StockDetailBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout bottomLayout;
    public final android.view.View buySellCenterLine;
    public final android.widget.TextView delayQuote;
    public final android.widget.LinearLayout handicapContentLayout;
    public final android.widget.ImageView addOptionalIcon;
    public final android.widget.ImageView moreIcon;
    public final android.widget.LinearLayout addOptionalLayout;
    public final android.widget.LinearLayout buySellLayout;
    public final android.widget.LinearLayout moreLayout;
    public final android.widget.FrameLayout moreContentTopLayout;
    public final android.widget.FrameLayout stockShadowBackground;
    public final android.widget.FrameLayout bottomFrameLayout;
    public final android.widget.TextView addOptionalText;
    public final android.widget.TextView buyInText;
    public final android.widget.TextView moreText;
    public final android.widget.TextView sellOutText;
    public final com.telrerel.yxg.view.widget.viewpage.NewViewPager viewPager;
    /**
     * The parameter order is fixed by StockDetailBinding's super call, which passes slots in the
     * order 3, 7, 4, 16, 13, 10, 12, 5, 9, 15, 17, 1, 14, 6, 11, 8, 2. Changing a parameter's
     * position or type here without editing that call assigns views to the wrong fields or fails
     * to compile.
     */
    protected StockDetailBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.LinearLayout bottomLayout
        , android.view.View buySellCenterLine
        , android.widget.TextView delayQuote
        , android.widget.LinearLayout handicapContentLayout
        , android.widget.ImageView addOptionalIcon
        , android.widget.ImageView moreIcon
        , android.widget.LinearLayout addOptionalLayout
        , android.widget.LinearLayout buySellLayout
        , android.widget.LinearLayout moreLayout
        , android.widget.FrameLayout moreContentTopLayout
        , android.widget.FrameLayout stockShadowBackground
        , android.widget.FrameLayout bottomFrameLayout
        , android.widget.TextView addOptionalText
        , android.widget.TextView buyInText
        , android.widget.TextView moreText
        , android.widget.TextView sellOutText
        , com.telrerel.yxg.view.widget.viewpage.NewViewPager viewPager
    ) {
        // Passes localFieldCount on to ViewDataBinding; the only caller shown passes 0, so no
        // fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.buySellCenterLine = buySellCenterLine;
        this.delayQuote = delayQuote;
        this.handicapContentLayout = handicapContentLayout;
        this.addOptionalIcon = addOptionalIcon;
        this.moreIcon = moreIcon;
        this.addOptionalLayout = addOptionalLayout;
        this.buySellLayout = buySellLayout;
        this.moreLayout = moreLayout;
        this.moreContentTopLayout = moreContentTopLayout;
        this.stockShadowBackground = stockShadowBackground;
        this.bottomFrameLayout = bottomFrameLayout;
        this.addOptionalText = addOptionalText;
        this.buyInText = buyInText;
        this.moreText = moreText;
        this.sellOutText = sellOutText;
        this.viewPager = viewPager;
    }
}
