/*
 * Enum of three rotation stages, codes 1 to 3, each with a Chinese display name, with lookups in
 * both directions. getCodeByName returns 0 when no name matches, and getNameByCode returns the
 * constant itself, or null for a null or unknown code.
 */
package com.telrerel.yxg.chart;

public enum RotationStage {

    MODEL_1(1, "开始轮动"),
    MODEL_2(2, "轮动中"),
    MODEL_3(3, "轮空");

    private Integer code;
    private String name;

    public Integer getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    RotationStage(Integer num, String str) {
        this.code = num;
        this.name = str;
    }

    public static int getCodeByName(String str) {
        for (RotationStage rotationStage : values()) {
            // The stored name is the receiver, so a null str matches nothing instead of throwing
            // and falls through to 0.
            if (rotationStage.name.equals(str)) {
                return rotationStage.code.intValue();
            }
        }
        // 0 lies outside the codes 1 to 3, so it marks a name that matched nothing.
        return 0;
    }

    public static RotationStage getNameByCode(Integer num) {
        if (num == null) {
            return null;
        }
        for (RotationStage rotationStage : values()) {
            // Value comparison via Integer.equals; for example 3 finds MODEL_3 and 4 falls through
            // to null.
            if (rotationStage.code.equals(num)) {
                return rotationStage;
            }
        }
        return null;
    }
}
