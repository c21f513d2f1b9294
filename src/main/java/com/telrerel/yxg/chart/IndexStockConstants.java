/*
 * Fixed SimpleStock constants for index and stock codes, each built from an int and a code string,
 * the last eight also from a third int; as interface fields they are implicitly public, static and
 * final and shared by every class that reads them.
 */
package com.telrerel.yxg.chart;

import com.telrerel.yxg.module.bean.SimpleStock;

public interface IndexStockConstants {
    // 指数常量定义
    SimpleStock SH_COMPOSITE_INDEX = new SimpleStock(0, "000001");
    SimpleStock SZ_COMPONENT_INDEX = new SimpleStock(1000, "399001");
    SimpleStock GEM_INDEX = new SimpleStock(1000, "399006");
    SimpleStock SZ_395003_INDEX = new SimpleStock(1000, "395003");

    SimpleStock HSI_INDEX = new SimpleStock(2005, "HSI");
    SimpleStock HSCEI_INDEX = new SimpleStock(2005, "HSCEI");
    SimpleStock GEM_HK_INDEX = new SimpleStock(2005, "GEM");
    SimpleStock HKEX_00388 = new SimpleStock(2002, "00388");

    /**
     * Same code as HSI_INDEX; only the first argument, 2006 instead of 2005, differs.
     */
    SimpleStock HSI_SECOND = new SimpleStock(2006, "HSI");

    SimpleStock INDI_INDEX = new SimpleStock(30000, "INDI");
    SimpleStock SPI_INDEX = new SimpleStock(30000, "SPI");
    SimpleStock VIXI_INDEX = new SimpleStock(30000, "VIXI");

    SimpleStock SHHK04_STOCK = new SimpleStock(2017, "SHHK04", 3);
    /**
     * All four _BLANK constants pass an empty code and 3, so their first ints, 8300 to 8600, alone
     * tell them apart.
     */
    SimpleStock SHHK04_BLANK = new SimpleStock(8300, "", 3);
    SimpleStock SZHK04_STOCK = new SimpleStock(2017, "SZHK04", 3);
    SimpleStock SZHK04_BLANK = new SimpleStock(8600, "", 3);
    /**
     * The 05 stock constants pass 1 as the third argument where the 04 ones pass 3.
     */
    SimpleStock SHHK05_STOCK = new SimpleStock(2017, "SHHK05", 1);
    SimpleStock SHHK05_BLANK = new SimpleStock(8400, "", 3);
    SimpleStock SZHK05_STOCK = new SimpleStock(2017, "SZHK05", 1);
    SimpleStock SZHK05_BLANK = new SimpleStock(8500, "", 3);

    /**
     * Holds 29 ints in no numeric order; 0, 1000, 2002, 2005, 2006 and 2017 appear here, while
     * 30000 and 8300 to 8600 used above do not.
     */
    int[] MARKET_TYPES = {1,1001,1008,5001,5000,7,0,1000,57001,57002,57003,57004,57005,2002,1004,57000,8,6,1009,2005,2017,3,1003,2003,2004,2006,2007,2031,2034};

}
