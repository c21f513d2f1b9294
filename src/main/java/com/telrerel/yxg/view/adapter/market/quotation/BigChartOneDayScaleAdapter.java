/*
 * Supplies the axis labels for a one-day price chart as a scale adapter for Coordinates. Callers
 * fill the left and right label lists through setLeft and setRight, and the chart then asks for
 * each label by index; any index with no label gets an empty string. Bottom labels are read from
 * the market's trading schedule, looked up by marketId and tradeTimeId each time they are drawn,
 * and shown as HH:mm.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.graphics.Color;

import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.Coordinates;

import java.util.List;

public class BigChartOneDayScaleAdapter extends Coordinates.CoordinateScaleAdapter {

    private List<String> left = null;
    private List<String> right = null;

    private int marketId;
    private int tradeTimeId;
    private int dec;
    private int stockType;

    public BigChartOneDayScaleAdapter(int marketId, int tradeTimeId, int dec) {
        this.marketId = marketId;
        this.tradeTimeId = tradeTimeId;
        this.dec = dec;
        this.stockType = Stocks.getStockType(marketId);
    }

    @Override
    public String getYLeftScaleString(List list, int min, int max, int index, int count) {
        // Only even indexes and the middle one get a label: with count 5 that is 0, 2 and 4. The
        // list is read back to front, so index 0 shows its last entry.
        if (index % 2 == 0 || index == count / 2) {
            if ( left != null && left.size() > index) {
                return NumberUtils.format(left.get(left.size() - 1 - index), dec, true);
            }
        }
        return "";
    }

    @Override
    public String getYRightScaleString(List list, int min, int max, int index, int count) {
        // Only the first and last index are labelled. Index 0 shows the last entry and index count
        // - 1 the first, each followed by a percent sign. Both need the list to be longer than the
        // index.
        if (right != null && right.size() > index) {
            if (index == 0) {
                return NumberUtils.format(right.get(right.size() - 1), dec, true) + "%";
            } else if (index == count -1) {
                return NumberUtils.format(right.get(0), dec, true) + "%";
            }
        }
        return "";
    }

    @Override
    public String getXBottomScaleString(List list, int min, int max, int index, int count) {
        // Only the two ends of the axis are labelled: the first index with the opening time and
        // the last with the closing time.
        if (index == 0) {
            return getTime(true);
        } else if (index == count -1) {
            return getTime(false);
        }
        return "";
    }

    private String getTime(boolean isOpen) {
        // Stays 9:30 when no market info is found. A schedule found by tradeTimeId takes priority
        // over the market's own open and close.
        String time = "9:30";
        MarketInfo info = MarketUtils.get(BUtils.getApp(), marketId);
        SymbolOCTime symbolOCTime =MarketUtils.getTradeTime(BUtils.getApp(), tradeTimeId);
        if (info != null) {
            if (symbolOCTime != null) {
                time = getTime(isOpen ? symbolOCTime.getFirstOpen() : symbolOCTime.getLastClose(), info.getCurrentTradeDay(),  info.timeZone);
            } else {
                time = getTime(isOpen ? info.getFirstOpen() : info.getLastClose(), info.getCurrentTradeDay(),  info.timeZone);
            }
        }
        return time;
    }

    private String getTime(int time, String tradeDay, int timeZone) {
        // time is in minutes and timeZone in hours, and both are turned into milliseconds and
        // added to the trade day. For example, time 570 and timeZone 8 add 34,200,000 plus
        // 28,800,000 ms.
        String date = DateTimeUtils.convertToDate(DateTimeUtils.getDate(tradeDay) + (time * 60 * 1000 + timeZone * 60 * 60 * 1000), "HH:mm");
        return date;
    }

    @Override
    protected int getYLeftScaleColor(List list, int min, int max, int index, int count) {
        return Color.parseColor("#4B5569");
    }

    public List<String> getLeft() {
        return left;
    }

    public void setLeft(List<String> left) {
        this.left = left;
    }

    public List<String> getRight() {
        return right;
    }

    public void setRight(List<String> right) {
        this.right = right;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }
}
