/*
 * Loads one page of notice messages from a cursor id and stops the matching pull-to-refresh or
 * load-more animation on the given SmartRefreshLayout. Data reaches the caller only through
 * OnNoticeCenterListener; the ViewModel keeps no state between calls.
 */
package com.telrerel.yxg.viewmodel.message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnNoticeCenterListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NoticeCenterModel extends ViewModel {

    /**
     * lastCursorId fills the path placeholder. isRefresh picks which spinner to stop and is passed
     * to the listener together with the data.
     */
    public void getNoticeList(int lastCursorId, boolean isRefresh, SmartRefreshLayout refreshLayout, LifecycleOwner owner, OnNoticeCenterListener onNoticeCenterListener, StatusViewManager statusView) {

        HttpClient.Builder()
                .url("/api/v2/uc/inbox/notices/{cursorId}")
                .path("cursorId",lastCursorId)
                .bindStatusView(statusView)
                .setLifecycleOwner(owner)
                .failure(new IFailure() {
                    @Override
                    public void onFailure()
                    {
                        // Failure must still stop the spinner, or the layout would keep showing
                        // its refresh or load-more indicator.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<InboxMessageBean>>>() {
                    @Override
                    public void success(Result<List<InboxMessageBean>> result) {
                        if (onNoticeCenterListener != null)
                        {
                            onNoticeCenterListener.getNoticeList(result.getData(), isRefresh);
                        }
                        // The spinner is stopped after the listener runs, and it is stopped even
                        // when no listener is set.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
