/*
 * Loads a page of stock news through a new InfoModel and forwards the first returned bean to the
 * view. Empty and error results become a message that the view shows. A static helper maps a
 * market code to a numeric exchange type.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.HKStockInfoListContract;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

public class HKStockInfoListPresenter implements HKStockInfoListContract.Presenter {


    private HKStockInfoListContract.View view;

    public HKStockInfoListPresenter(HKStockInfoListContract.View view) {
        this.view = view;
    }

    @Override
    public void requestHKStockInfoList(String stockCode, int marketCode, int pageNum, String beginTime, int endTime, int pageIndex) {
        // All three callback paths check the view for null, so if the view is null the reply is
        // dropped.
        new InfoModel().requestHKStockInfoList(stockCode, marketCode, pageNum, beginTime, endTime, pageIndex, new IUpdatable<HKStockInfoListBean>() {
            @Override
            public void onUpdateDataList(List<HKStockInfoListBean> list, int i, String s) {
                if (view != null){
                    view.newsSuccess(list.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String s) {
                if (view != null){
                    view.showMessage(s);
                }
            }

            @Override
            public void onUpdateError(int errCode, String errMsg) {
                if (view != null){
                    view.showMessage(errMsg);
                }
            }
        });
    }


    /**
     * Maps the market code's string form to 2 for HK, 1 for SH or SZ, 3 for US and 0 for anything
     * else; for example, a code whose string is "SZ" gives 1.
     */
    public static int getStockType(int market) {
        int exStandard = 0; //交易所
        String stockMarket = Stocks.getMarkString(market);
        String HK = "HK"; //港股
        String SS = "SH"; //A股上海
        String SZ = "SZ"; //A股深圳
        String US = "US"; //美股
        if (HK.equals(stockMarket)){//港股
            exStandard = 2;
        }else if (SS.equals(stockMarket) || SZ.equals(stockMarket)){//A股
            exStandard = 1;
        }else if (US.equals(stockMarket)){//美股
            exStandard = 3;
        }
        return exStandard;
    }
}
