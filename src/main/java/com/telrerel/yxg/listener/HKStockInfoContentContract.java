/*
 * Pairs a view that receives content data with a presenter that loads it by an int newsId.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;

/**
 * 新股列表新闻内容  MVP
 */
public interface HKStockInfoContentContract {
    interface View extends BaseView<Presenter>{
        void contentSuccess(HKStockInfoContentBean data);
    }
    interface Presenter extends BasePresenter{
        void getContent(int newsId);
    }
}
