/*
 * Turns one callback(list, code, msg) result into exactly one ListLoadCallback update after
 * running the onPreCallback hook. Code 0 with items gives a list update, code 0 with no items or
 * code 2018 gives an empty update, and any other code gives an error update.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CallbackAdapter;

import java.util.List;

/**
 * 委托模式的回调适配器，将回调结果转交给持有的 ListLoadCallback
 */
public class DelegatingCallbackAdapter<T> extends CallbackAdapter<T> {

    private ListLoadCallback<T> listener;

    public DelegatingCallbackAdapter(ListLoadCallback<T> callback) {
        this.listener = callback;
    }

    /**
     * 数据回调前调用，子类可在此添加处理
     *
     * @param beanList        业务相关数据列表
     * @param refresh         结果码
     * @param msg             延伸信息
     */
    protected void onPreCallback(List<T> beanList, int refresh, String msg) {

    }

    /**
     * 数据回调
     *
     * @param beanList        业务相关数据列表
     * @param refresh         结果码，0 为成功，2018 为无内容，其余为错误
     * @param msg             延伸信息
     */
    @Override
    public final void callback(List<T> beanList, int refresh, String msg) {
        // Runs before the null check, so the hook fires even when no listener is set.
        onPreCallback(beanList, refresh, msg);
        if (listener != null) {
            switch (refresh) {
                case 0:
                    // On code 0 beanList must not be null, or size() throws before any update is
                    // sent.
                    if (beanList.size() > 0) {
                        listener.onUpdateDataList(beanList, 0, msg);
                    } else {
                        listener.onUpdateEmptyList(msg);
                    }
                    break;
                case 2018:
                    //没有更多内容
                    listener.onUpdateEmptyList(msg);
                    break;
                default:
                    // Any other code, for example 500, is passed unchanged as the error code.
                    listener.onUpdateError(refresh, msg);
            }
        }
    }
}
