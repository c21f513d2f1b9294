/*
 * Read-only record of one guess the user joined: the two options, which one was chosen, the points
 * spent, the outcome, the award and the result text.
 */
package com.telrerel.yxg.module.bean;

/**
 * 我参与的竞猜
 */
public class PersonGuessBean {
    private int id;  // 分页游标
    private String title;
    private String chosenOption1;
    private String chosenOption2;
    private int integralCost;
    private int chose;  // 1 选了 chosenOption1，2 选了 chosenOption2
    private int betRes;  // 1 猜中
    private int award;
    private String result;
    private String prizeTimeStr;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getChosenOption1() {
        return chosenOption1;
    }

    public String getChosenOption2() {
        return chosenOption2;
    }

    public int getIntegralCost() {
        return integralCost;
    }

    /**
     * Returns 1 or 2 to pick between chosenOption1 and chosenOption2, or 0 when never set.
     */
    public int getChose() {
        return chose;
    }

    /**
     * Only the value 1 is documented as a correct guess.
     */
    public int getBetRes() {
        return betRes;
    }

    public int getAward() {
        return award;
    }

    public String getResult() {
        return result;
    }

    public String getPrizeTimeStr() {
        return prizeTimeStr;
    }
}
