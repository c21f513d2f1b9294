/*
 * Loads one page of notices by cursor and drives a SmartRefreshLayout from the result. The same
 * call serves both pull-to-refresh and load-more. isRefresh decides whether the layout finishes a
 * refresh or a load-more, and it is also passed to the callback along with the list.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.NoticeListCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NoticeViewModel extends ViewModel {

    public void loadNotices(long cursorId, boolean isRefresh, SmartRefreshLayout refreshLayout, LifecycleOwner owner, NoticeListCallback callback, StatusViewManager manager) {
        HttpRequest.builder()
                .url("/api/v2/uc/inbox/notices/{cursorId}")
                .pathParam("cursorId", cursorId)
                .statusView(manager)
                .lifecycle(owner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Ends whichever action started the request, so the layout leaves its
                        // loading state even when the request fails.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<InboxMessageBean>>>() {
                    @Override
                    public void success(Result<List<InboxMessageBean>> result) {
                        if(callback != null){
                            // The list is passed as returned, and a null callback is skipped; the
                            // layout is finished in either case.
                            callback.getNoticeList(result.getData(), isRefresh);
                        }
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

}
