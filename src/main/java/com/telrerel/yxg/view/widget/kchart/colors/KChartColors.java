/*
 * Holds the chart's colors as static ints, each resolved once through ContextCompat.getColor with
 * the context from AppContextHolder. The second group gives renderer-facing names to values taken
 * from the first group.
 */
package com.telrerel.yxg.view.widget.kchart.colors;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;

public class KChartColors {
    /**
     * Color constants for Kline Chart
     */
    public static int colorAccent = ContextCompat.getColor(AppContextHolder.getContext(), 2131099724);
    /**
     * Static fields are initialised in textual order the first time the class is used, so
     * AppContextHolder must already hold a context by then; each integer is passed to getColor as
     * the color resource id.
     */
    public static int colorGridLine = ContextCompat.getColor(AppContextHolder.getContext(), 2131099691);
    public static int colorTextPrimary = ContextCompat.getColor(AppContextHolder.getContext(), 2131099846);
    public static int colorTextSecondary = ContextCompat.getColor(AppContextHolder.getContext(), 2131099949);
    
    public static int colorMa30 = ContextCompat.getColor(AppContextHolder.getContext(), 2131099728);
    public static int colorMa10 = ContextCompat.getColor(AppContextHolder.getContext(), 2131099723);
    public static int colorMa5 = ContextCompat.getColor(AppContextHolder.getContext(), 2131099727);
    public static int colorVolume = ContextCompat.getColor(AppContextHolder.getContext(), 2131099820);

    
    public static int colorBackground = ContextCompat.getColor(AppContextHolder.getContext(), 2131100159);
    public static int colorBorder = ContextCompat.getColor(AppContextHolder.getContext(), 2131099726);
    public static int colorCrosshair = ContextCompat.getColor(AppContextHolder.getContext(), 2131099951);
    public static int colorHighlight = ContextCompat.getColor(AppContextHolder.getContext(), 2131099725);
    public static int colorPlaceholder = ContextCompat.getColor(AppContextHolder.getContext(), 2131099732);
    

    public static int colorSelected = ContextCompat.getColor(AppContextHolder.getContext(), 2131099781);
    public static int colorTipBackground = ContextCompat.getColor(AppContextHolder.getContext(), 2131100137);
    public static int colorTipText = ContextCompat.getColor(AppContextHolder.getContext(), 2131100040);
    public static int colorMaxMin = ContextCompat.getColor(AppContextHolder.getContext(), 2131100103);


    /**
     * Renderer colors, taken from the ones above: rise and fall follow the candle colors, the MA
     * legend colors follow colorMa5 and colorMa10, and the flag colors follow the highlight colors.
     */
    public static int riseColor = colorMa5;
    /**
     * These copy int values at class initialisation, so assigning a new value to colorBorder or
     * colorMa5 later does not change fallColor, riseColor or ma5Color; riseColor and ma5Color both
     * start from colorMa5.
     */
    public static int fallColor = colorBorder;
    public static int textColor = colorTextPrimary;
    public static int labelBackgroundColor = colorTipBackground;
    public static int legendBgColor = colorTipBackground;
    public static int ma5Color = colorMa5;
    public static int ma10Color = colorMa10;
    public static int flagColor = colorAccent;
    public static int flagHighlightColor = colorHighlight;
    public static int flagTextColor = colorTipText;
}
