/*
 * A CandleLine that skips the max/min line and reports zero drawing space; everything else is
 * inherited.
 */
package com.telrerel.yxg.view.widget.market;

public class TraderLine extends CandleLine {

    @Override
    protected boolean needDrawMaxMinLine() {
        return false;
    }

    @Override
    protected float getSpaceWhileDrawing() {
        return 0;
    }

    public static class CandleLineBean extends com.telrerel.yxg.view.widget.market.CandleLine.CandleLineBean {

    }

}
