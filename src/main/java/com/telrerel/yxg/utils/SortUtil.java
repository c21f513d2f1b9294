/*
 * Orders Symbol objects numerically by their price text or by their change-rate text, ascending or
 * descending, for use wherever a Comparator is taken.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.Comparator;

public class SortUtil implements Comparator<Symbol> {

    private boolean isUp;
    private boolean isPrice;

    public SortUtil(boolean up, boolean isPrice) {
        isUp = up;
        this.isPrice = isPrice;
    }

    @Override
    public int compare(Symbol o1, Symbol o2) {
        if (isPrice) {
            // Null or empty values count as zero; a value that is not a number makes the Double
            // constructor throw NumberFormatException, which aborts the sort.
            String current1 = TextUtils.isEmpty(o1.current) ? "0.00" : o1.current;
            String current2 = TextUtils.isEmpty(o2.current) ? "0.00" : o2.current;
            if (isUp) {
                return new Double(current1).compareTo(new Double(current2));
            } else {
                // Descending order swaps the operands: with prices 1.5 and 2.0, ascending gives -1
                // and this branch gives 1.
                return new Double(current2).compareTo(new Double(current1));
            }
        } else {
            String rate1 = TextUtils.isEmpty(o1.change_rate) ? "0.00" : o1.change_rate;
            String rate2 = TextUtils.isEmpty(o2.change_rate) ? "0.00" : o2.change_rate;
            if (isUp) {
                return new Double(rate1).compareTo(new Double(rate2));
            } else {
                return new Double(rate2).compareTo(new Double(rate1));
            }
        }
    }
}
