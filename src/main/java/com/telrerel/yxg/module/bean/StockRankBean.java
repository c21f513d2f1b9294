/*
 * Parameters for a ranking query, built through setters: desc, beginpos, type, getquote, count and
 * a list of markets. The outer class has no getters, so its values are read only from outside this
 * class. MarketBean, the list element, is Parcelable so that it can be put into an Android Parcel.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 排行榜请求（DZ 53）
 */
public class StockRankBean {

    private int desc;
    private int beginpos;
    private int type;
    private int getquote;
    private int count;
    private List<MarketBean> market;

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setBeginpos(int beginpos) {
        this.beginpos = beginpos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGetquote(int getquote) {
        this.getquote = getquote;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list change this request.
     */
    public void setMarket(List<MarketBean> market) {
        this.market = market;
    }

    /**
     * 排行的市场：按 idtype 取 marketid 市场的股票
     */
    public static class MarketBean implements Parcelable {

        private int idtype;

        private int marketid;

        public MarketBean(int idtype, int marketid) {
            this.idtype = idtype;
            this.marketid = marketid;
        }

        /**
         * Reads in the same order writeToParcel writes: idtype, then marketid. Changing one order
         * without the other silently swaps the two ints.
         */
        protected MarketBean(Parcel in) {
            idtype = in.readInt();
            marketid = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild MarketBean objects
         * and arrays from a Parcel.
         */
        public static final Creator<MarketBean> CREATOR = new Creator<MarketBean>() {
            @Override
            public MarketBean createFromParcel(Parcel in) {
                return new MarketBean(in);
            }

            @Override
            public MarketBean[] newArray(int size) {
                return new MarketBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(idtype);
            dest.writeInt(marketid);
        }
    }
}
