/*
 * Home-page guess item: id, title, two option texts and the cost in points, read-only.
 */
package com.telrerel.yxg.module.bean;

public class HomeGuessBean {
    private int id;
    private String title;
    private String chosenOption1;
    private String chosenOption2;
    private int integralCost;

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
}
