/*
 * One ranking shown as an expandable group in a multi-type list adapter: the entity is the group
 * row with item type 0, and each SymbolBean is a child row with item type 1. title and rankId are
 * settable, so a ranking can be labeled after it is built; symbol has only a getter. symbol is a
 * separate field from the sub-item list kept by AbstractExpandableItem, and nothing in this class
 * copies one into the other.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 一个排行榜（DZ 53）：榜单标题和其中的股票，可展开
 */
public class StockRankEntity extends AbstractExpandableItem<StockRankEntity.SymbolBean> implements MultiItemEntity {

    private String title;
    /**
     * A String here but an int in SymbolBean, so matching the two needs a conversion.
     */
    private String rankId;
    private List<SymbolBean> symbol;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public List<SymbolBean> getSymbol() {
        return symbol;
    }

    /**
     * 榜单中的一只股票
     */
    public static class SymbolBean implements MultiItemEntity {

        private String code;
        private String name;
        private int market;
        /**
         * now and lastclose have getters only. riserate, rankId and postion also have setters, so
         * rows can be recalculated or renumbered without a new bean.
         */
        private double now;
        private double lastclose;
        private double riserate;
        private int rankId;
        private int postion;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getMarket() {
            return market;
        }

        public double getNow() {
            return now;
        }

        public double getLastclose() {
            return lastclose;
        }

        public double getRiserate() {
            return riserate;
        }

        public void setRiserate(double riserate) {
            this.riserate = riserate;
        }

        public int getRankId() {
            return rankId;
        }

        public void setRankId(int rankId) {
            this.rankId = rankId;
        }

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        @Override
        public int getItemType() {
            // The child type 1 must differ from the group type 0, so an adapter that keys layouts
            // on these values can tell the rows apart.
            return 1;
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
