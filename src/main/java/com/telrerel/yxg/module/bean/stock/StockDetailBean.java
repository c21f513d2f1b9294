/*
 * Identifies one stock by name, market, code and symbol, and is Parcelable so it can be passed
 * between Android components. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.telrerel.yxg.module.bean.stock;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 横屏 K 线页翻页用的股票：名称、市场、代码和带市场后缀的 symbol
 */
public class StockDetailBean implements Parcelable {

    public String name;

    public int market;

    public String code;

    public String symbol;

    public StockDetailBean() {
    }

    /**
     * Read order must match writeToParcel (name, market, code, symbol); a new field has to go in
     * at the same position in both methods.
     */
    protected StockDetailBean(Parcel in) {
        name = in.readString();
        market = in.readInt();
        code = in.readString();
        symbol = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Creator<StockDetailBean> CREATOR = new Creator<StockDetailBean>() {
        @Override
        public StockDetailBean createFromParcel(Parcel in) {
            return new StockDetailBean(in);
        }

        @Override
        public StockDetailBean[] newArray(int size) {
            return new StockDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(market);
        dest.writeString(code);
        dest.writeString(symbol);
    }
}
