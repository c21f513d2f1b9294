/*
 * Fetches three inbox-related lists over HTTP GET and hands each non-null payload to the
 * InboxCallback given at construction. Each method builds its own request and ties it to the
 * caller's LifecycleOwner. The error and failure handlers on every request do nothing but dismiss
 * LoadingDialog. Results reach the listener through separate methods: getInboxList,
 * getTeacherRoomList and getTeacherTopList. Each of these receives the entity's getData().
 */
package com.telrerel.yxg.inbox;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.InboxCallback;
import com.telrerel.yxg.module.bean.InboxListPageEntity;

public class InboxApi {

    /**
     * Receives every non-empty result and is called without a null check, so a non-null callback
     * must be passed to the constructor.
     */
    private InboxCallback listener;
    private Context context;

    public InboxApi(InboxCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * 读取消息中心-消息列表
     */
    public void loadInboxList(LifecycleOwner owner,  String lastTime) {
        // pageSize is fixed at 20, and lastTime is sent unchanged as lastRecvTime, so the caller
        // decides where each page starts.
        HttpRequest.builder()
                .url("/api/v2/uc/inbox/home/page")
                .lifecycle(owner)
                .param("pageSize", 20)
                .param("lastRecvTime", lastTime)
                .error(new ErrorCallback(){
                    @Override
                    public void onError(int code, String errMsg) {
                        LoadingDialog.dismiss();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<InboxListPageEntity>() {
                    @Override
                    public void success(InboxListPageEntity inboxListPageEntity) {
                        // Dismissed before the null checks, so the dialog closes even when the
                        // reply carries no data.
                        LoadingDialog.dismiss();
                        // A null entity or null data ends here silently; the listener only hears
                        // about replies that have data.
                        if (inboxListPageEntity == null || inboxListPageEntity.getData() == null) {
                            return;
                        }
                        listener.getInboxList(inboxListPageEntity.getData());
                    }
                });
    }

    /**
     * 获取老师房间列表
     */
    public void loadTeacherRooms(LifecycleOwner owner) {
        // Asks for up to 1000 rooms in one call through limit, with no paging cursor, and reuses
        // the InboxListPageEntity type for the reply.
        HttpRequest.builder()
                .url("/api/v2/tc/me/app")
                .lifecycle(owner)
                .param("limit", 1000)
                .error(new ErrorCallback(){
                    @Override
                    public void onError(int code, String errMsg) {
                        LoadingDialog.dismiss();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<InboxListPageEntity>() {
                    @Override
                    public void success(InboxListPageEntity inboxListPageEntity) {
                        // This success path leaves LoadingDialog as it is; here only the error and
                        // failure handlers close it.
                        if (inboxListPageEntity == null || inboxListPageEntity.getData() == null) {
                            return;
                        }
                        listener.getTeacherRoomList(inboxListPageEntity.getData());
                    }
                });
    }

    /**
     * 获取老师顶部公告
     */
    public void loadTeacherTopList(LifecycleOwner owner, String lastTime) {
        // Uses the same paging parameters as loadInboxList (20 per page, lastRecvTime from
        // lastTime) against the notice endpoint, and the success path again leaves the dialog
        // untouched.
        HttpRequest.builder()
                .url("/api/v2/uc/inbox/home/page/notice")
                .lifecycle(owner)
                .param("pageSize", 20)
                .param("lastRecvTime", lastTime)
                .error(new ErrorCallback(){
                    @Override
                    public void onError(int code, String errMsg) {
                        LoadingDialog.dismiss();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<InboxListPageEntity>() {
                    @Override
                    public void success(InboxListPageEntity inboxListPageEntity) {
                        if (inboxListPageEntity == null || inboxListPageEntity.getData() == null) {
                            return;
                        }
                        listener.getTeacherTopList(inboxListPageEntity.getData());
                    }
                });
    }
}
