/*
 * Response for sector scores: data holds a list of zones, and each zone has price fields and a
 * list of per-indicator scores. Both nested beans read the JSON key "code" into a field named
 * codeX through @SerializedName. Only the zone's check flag can be written, as a selection mark
 * for callers.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 监控战区（/api/v2/sc/assess/sectors）
 */
public class MonitorRangeZoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ZhanquBean> zhanqu;

        public List<ZhanquBean> getZhanqu() {
            return zhanqu;
        }

        /**
         * 一个战区及其各指标得分
         */
        public static class ZhanquBean {

            /**
             * Gson reads the JSON key "code" into codeX; renaming the field keeps that mapping,
             * but changing the annotation value does not.
             */
            @SerializedName("code")
            private String codeX;
            private String title;
            private String dzCode;
            /**
             * Price and percent change are doubles; no rounding or formatting happens here.
             */
            private double presentPrice;
            private double changPercent;
            private List<IndicatorScoresBeanX> indicatorScores;
            /**
             * Selection state with a setter; it starts false.
             */
            private boolean check;

            public String getCodeX() {
                return codeX;
            }

            public String getTitle() {
                return title;
            }

            public String getDzCode() {
                return dzCode;
            }

            public double getPresentPrice() {
                return presentPrice;
            }

            public double getChangPercent() {
                return changPercent;
            }

            public List<IndicatorScoresBeanX> getIndicatorScores() {
                return indicatorScores;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public static class IndicatorScoresBeanX {

                @SerializedName("code")
                private String codeX;
                private double score;
                private String scoreTips;
                /**
                 * Color is kept as a hex string and is not parsed into a color value here.
                 */
                private String colorHex;

                public String getCodeX() {
                    return codeX;
                }

                public double getScore() {
                    return score;
                }

                public String getScoreTips() {
                    return scoreTips;
                }

                public String getColorHex() {
                    return colorHex;
                }
            }
        }
    }
}
