/*
 * Mutable pair of a name and a position, with plain getters and setters; position reads 0 until
 * set.
 */
package com.telrerel.yxg.module.bean;

public class ChooseAreaAdd {
    private String name;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
