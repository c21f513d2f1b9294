/*
 * An entry with a code, a title and indicator scores, plus a check flag that is the only field
 * with a setter. That makes check the one piece of state callers toggle, for example for selection
 * in a list.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class HangyeBean {
    private String codeX;
    private String title;
    private boolean check;
    private List<IndicatorScoresBean> indicatorScores;

    public String getCodeX() {
        return codeX;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<IndicatorScoresBean> getIndicatorScores() {
        return indicatorScores;
    }

    public static class IndicatorScoresBean {
        private String codeX;
        /**
         * Defaults to 0.0 when absent, which looks the same as a real score of zero.
         */
        private double score;

        public String getCodeX() {
            return codeX;
        }

        public double getScore() {
            return score;
        }
    }
}
