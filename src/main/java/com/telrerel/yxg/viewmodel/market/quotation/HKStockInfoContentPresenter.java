/*
 * Requests one article's content by id through a new InfoModel and hands the first returned item
 * to the view when the view is not null; only the success path is overridden, so empty and error
 * results are left to UpdatableAdapter's own handling.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.HKStockInfoContentContract;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;

import java.util.List;

public class HKStockInfoContentPresenter implements HKStockInfoContentContract.Presenter {

    private HKStockInfoContentContract.View view;

    public HKStockInfoContentPresenter(HKStockInfoContentContract.View view) {
        this.view = view;
    }

    @Override
    public void getContent(int id) {
        new InfoModel().requestHKStockInfoContent(id, new UpdatableAdapter<HKStockInfoContentBean>(){
            @Override
            public void onUpdateDataList(List<HKStockInfoContentBean> list, int i, String s) {
                if (view != null){
                    view.contentSuccess(list.get(0));
                }
            }
        });
    }
}
