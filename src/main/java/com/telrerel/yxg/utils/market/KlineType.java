/*
 * Maps an indicator period code back to the chart's K-line type code.
 */
package com.telrerel.yxg.utils.market;

/**
 * 图表的 K 线类型代码与指标计算周期代码（IndexMathTool.KLT*）的对应
 */
public class KlineType {

    /** IndexMathTool.getIndexKlineType 的反向：日 10、周 11、月 20，分钟线代码不变 */
    public static int getKlineTypeByIndex(int indexType) {
        // For example, IndexMathTool.KLTWeek gives 11. An unlisted code is returned as is, never
        // rejected.
        switch (indexType) {
            case IndexMathTool.KLTDay:
                return 10;
            case IndexMathTool.KLTWeek:
                return 11;
            case IndexMathTool.KLTMonth:
                return 20;
            default:
                return indexType;
        }
    }
}
