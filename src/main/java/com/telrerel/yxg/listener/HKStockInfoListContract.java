/*
 * Pairs a list view, which receives either the result bean or a message string, with a presenter
 * that issues the paged list request.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

/**
 * 新股列表新闻 mvp
 */
public interface HKStockInfoListContract {
    interface View extends BaseView<Presenter> {
        void newsSuccess(HKStockInfoListBean data);
        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * 新股列表新闻接口
         */
        void requestHKStockInfoList(String contentType,int newsType,int pageSize,String stockCode,int pageIndex_,int category);
    }
}
