/*
 * Issues two chat-room requests and reports the results through the ChatSearchCallback passed at
 * construction, skipping each report while that callback is null. searchMessages runs a paged
 * keyword search of 20 messages per page and maps each outcome to onSuccess or onError.
 * loadRoomUsers fetches a room's member list, tied to a lifecycle owner, and passes on only data
 * that actually arrived.
 */
package com.telrerel.yxg.view.adapter.message;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.ChatSearchCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRoomDataLoader {

    private ChatSearchCallback callback;

    public ChatRoomDataLoader(ChatSearchCallback callback) {
        this.callback = callback;
    }

    /**
     * 分页搜索消息，每页20条
     */
    public void searchMessages(String keyword, String roomCode, int roomId, int lastRecordId, SmartRefreshLayout refreshLayout) {
        // A failure or a non-zero code finishes an in-progress refresh on refreshLayout before
        // notifying. refreshLayout must be non-null.
        HttpRequest.builder()
                .url("/api/v2/tc/messages/new")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (callback != null) {
                            // A transport failure carries no server code, so 1 is passed as the
                            // code together with the throwable's message.
                            callback.onError(throwable.getMessage(), 1);
                        }
                    }
                }).execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (callback != null) {
                            callback.onError(msg, code);
                        }
                    }
                })
                .addParam("kw", keyword).addParam("roomCode", roomCode).addParam("userId", roomId)
                .addParam("clientType", 0).addParam("orderType", 1)
                .addParam("page", lastRecordId).addParam("size", 20)
                .builder().get().success(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        // The response object is cast to TopicCircleSearchBean without a check, so
                        // this request must yield that type.
                        handleSearchResult((TopicCircleSearchBean) o);
                    }

                    private void handleSearchResult(TopicCircleSearchBean data) {
                        // Code 0 reaches onSuccess. Any other code finishes the refresh and
                        // reaches onError, which has no message for it.
                        if (data.getCode() == 0) {
                            // On this path the refresh is not finished here, so the callback has
                            // to end it.
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                            if (callback != null) {
                                callback.onError(null, data.getCode());
                            }
                        }
                    }
                });
    }

    /**
     * Requests members from cursor 0 only, so there is a single fetch. When
     * CollectionUtils.isEmpty reports roomCode empty, it returns at once with no request and no
     * callback. The request is bound to owner through lifecycle(owner). No failure or error
     * handler is attached, and this method never calls onError.
     */
    public void loadRoomUsers(String roomCode, LifecycleOwner owner) {
        if(CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        String url = "/api/v2/tc/members/{roomCode}/list/teacher/{cursorId}";
        HttpRequest.builder()
                .url(url)
                .pathParam("roomCode", roomCode)
                .pathParam("cursorId", 0)
                .lifecycle(owner)
                .builder().get()
                .success(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleRoomUsers((Result<ChatRoomUserResponse>) o);
                    }
                    private void handleRoomUsers(Result<ChatRoomUserResponse> data) {
                        // Forwards only when the result passes the non-empty check and holds
                        // non-null data; otherwise the callback hears nothing.
                        if (!CollectionUtils.isEmpty(data) &&
                                data.getData() != null) {
                            if (callback != null) {
                                callback.onRoomUserSuccess(data.getData());
                            }
                        }
                    }
                });
    }
}
