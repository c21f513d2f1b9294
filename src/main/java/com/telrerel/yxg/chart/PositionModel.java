/*
 * Enum of two position states, each an Integer code with a Chinese display name, with lookups in
 * both directions. getCodeByName returns 0 for an unknown name, and getNameByCode returns the
 * matching constant itself or null.
 */
package com.telrerel.yxg.chart;

public enum PositionModel {

    MODEL_1(1, "持仓"),
    MODEL_2(2, "空仓");

    private Integer code;
    private String name;

    public Integer getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    PositionModel(Integer num, String str) {
        this.code = num;
        this.name = str;
    }

    public static int getCodeByName(String str) {
        for (PositionModel positionModel : values()) {
            // Calling equals on the stored name means a null str simply fails every match and
            // yields 0.
            if (positionModel.name.equals(str)) {
                return positionModel.code.intValue();
            }
        }
        // 0 lies outside the codes 1 and 2, so it marks a name that matched nothing.
        return 0;
    }

    public static PositionModel getNameByCode(Integer num) {
        if (num == null) {
            return null;
        }
        for (PositionModel positionModel : values()) {
            // Integer.equals compares values, so a boxed 2 from any source matches MODEL_2 where
            // == would compare references.
            if (positionModel.code.equals(num)) {
                return positionModel;
            }
        }
        return null;
    }
}
