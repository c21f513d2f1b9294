/*
 * A CandleLine whose calculateData scans only the visible window of candles for the lowest low and
 * highest high, then stores them both as the data extremes and as YMax/YMin.
 */
package com.telrerel.yxg.view.widget.market;

public class TrumpShotLine extends CandleLine {

    @Override
    public void calculateData() {
        int startIndex = getDrawCandleIndex();
        // With no candle at or after the start index, the previous range is kept.
        if (dataList.size() > startIndex) {
            float minLowPrice = dataList.get(startIndex).getLowPrice();
            float maxHeightPrice = dataList.get(startIndex).getHeightPrice();
            // The window is getShowCandleNums() candles from the start, cut at the end of the
            // list; e.g. start 10, 50 shown and 55 items scans indexes 11 to 54.
            for (int index = startIndex + 1; index < (startIndex + getShowCandleNums()) && index < dataList.size(); index++) {
                CandleLine.CandleLineBean bean = dataList.get(index);
                // A low of zero or less is skipped here, but the first candle's low is taken as it
                // is.
                if (bean.getLowPrice() < minLowPrice && bean.getLowPrice() > 0) {
                    minLowPrice = bean.getLowPrice();
                }
                // Takes the candle's high unless the current max is strictly greater.
                if (!(maxHeightPrice > bean.getHeightPrice())) {
                    maxHeightPrice = bean.getHeightPrice();
                }
            }
            setMaxDataValue(maxHeightPrice);
            setMinDataValue(minLowPrice);
            YMax = maxHeightPrice;
            YMin = minLowPrice;
        }
    }

    public static class CandleLineBean extends com.telrerel.yxg.view.widget.market.CandleLine.CandleLineBean {

    }

}
