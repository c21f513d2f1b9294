/*
 * ViewModel that fetches a page of the current user's reply comments and publishes the reply list
 * through replyCommentLiveData. getMyComments sends a GET request with the type, paging index,
 * page size, a fixed source and the user code from UserManager as query parameters. The success
 * callback sets the LiveData. The failure handler is empty, so observers see no update when a
 * request fails.
 */
package com.telrerel.yxg.viewmodel.comments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyCommentListBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;

import java.util.List;

public class MyCommentsModel extends ViewModel {
    public MutableLiveData<List<ReplyCommentBean>> replyCommentLiveData;

    public MyCommentsModel(){
        replyCommentLiveData=new MutableLiveData<>();
    }


    /**
     * index and size come straight from the caller; no paging state is kept between calls.
     */
    public void getMyComments(String type, int index, int size) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/my/reply/list")
                .params("type", type)
                .params("index", index)
                .params("page_size", size)
                .params("source", "yxg")
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                }).build().get()
                .request(new ISuccess<Result<MyCommentListBean>>() {
                    @Override
                    public void success(Result<MyCommentListBean> replyCommentResult) {
                        replyCommentLiveData.setValue(replyCommentResult.getData().getReply_list());
                    }
                });
    }



}
