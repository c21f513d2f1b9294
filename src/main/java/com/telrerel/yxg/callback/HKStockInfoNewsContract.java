/*
 * Pairs a paged news request with a view. The request takes a symbol, date, category, next-page
 * value, page number, page size and lifecycle owner, and the view receives either the list bean or
 * an error message.
 */
package com.telrerel.yxg.callback;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

public interface HKStockInfoNewsContract {
    interface NewsRequest{
        void requestNews(String symbol,int dateTime,int categoryId,String nextPageValue,int pageNo,int pageSize,LifecycleOwner lifecycleOwner);
    }

    interface NewsView extends BaseView<NewsRequest>{
        void newsSuccess(HKStockInfoListBean listBean);
        void showMessage(String errorMsg);
    }
}
