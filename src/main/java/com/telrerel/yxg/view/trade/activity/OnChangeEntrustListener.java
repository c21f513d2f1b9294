/*
 * Defines the callback a trade fragment uses to report its data and order number, plus one of the
 * three operation modes declared here.
 */
package com.telrerel.yxg.view.trade.activity;

import com.telrerel.yxg.view.trade.fragment.TradeBaseFragment;

public interface OnChangeEntrustListener {

    int MODE_ENTRUST        = 0;
    int MODE_CHANGE_ENTRUST = 1;
    int MODE_HOLD           = 2;

    /***
     * @param mEntrustNo 委托编号
     * @param operateType int   0:委托,1:改单,2:持仓
     */
    public void onEntrustChanged(TradeBaseFragment mFragment,Object mData,String mEntrustNo,int operateType);

}
