/*
 * Extends OnOptionalStockListener with one extra callback for a failed stock-list fetch.
 */
package com.telrerel.yxg.listener;

public interface OnOptionalQuotationListener extends OnOptionalStockListener {

    void getMyStockListFailure ();

}
