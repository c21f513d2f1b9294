/*
 * Loads the current user's own replies one page at a time from the my-reply list endpoint and
 * publishes each page's list through the replies LiveData.
 */
package com.telrerel.yxg.model.reply;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyCommentListBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;

import java.util.List;

public class ReplyListViewModel extends ViewModel {
    public MutableLiveData<List<ReplyCommentBean>> replies = new MutableLiveData<>();

    /**
     * index and pageSize are sent as given, with source "yxg" and the user's xueguan code. Each
     * call replaces replies with the new page, so any adding of pages is up to the observer.
     */
    public void loadReplies(String type, int index, int pageSize) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/my/reply/list")
                .param("type", type)
                .param("index", index)
                .param("page_size", pageSize)
                .param("source", "yxg")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .failure(new FailureCallback() {
                    // Failures are ignored, so replies keeps its previous page and observers get
                    // no signal.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<MyCommentListBean>) t);
                    }

                    public void handleResult(Result<MyCommentListBean> result) {
                        // A result without data leaves replies untouched rather than posting null.
                        if (result.getData() != null) {
                            replies.setValue(result.getData().getReply_list());
                        }
                    }
                });
    }
}
