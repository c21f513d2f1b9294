/*
 * Pairs a content request, keyed by news id and tied to a lifecycle owner, with a view that
 * receives the loaded content bean.
 */
package com.telrerel.yxg.callback;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;

public interface HKStockInfoContentContract {
    interface ContentRequest{
        void requestContent(int newsId, LifecycleOwner owner);
    }
    interface ContentView extends BaseView<ContentRequest>{
        void contentSuccess(HKStockInfoContentBean contentBean);
    }
}
