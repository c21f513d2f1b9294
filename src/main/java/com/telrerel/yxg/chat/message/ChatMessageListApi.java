/*
 * Wraps the chat-room message-list endpoints: each public method returns without a request when
 * CollectionUtils.isEmpty reports the room code empty, otherwise builds a GET with a cursor path
 * parameter or a trace id, the room code and, for most, a type, and enqueues it. When a reply has
 * code 0, its data goes to the one ChatMessageCallback method that matches the request. Nonzero
 * codes, failures and a null callback all lead to no callback at all. The class holds no fields,
 * so calls are independent and may overlap, and results arrive only through the callback.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.ChatMessageCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.AtMsgListBean;
import com.telrerel.yxg.module.bean.HistoryMsgListBean;
import com.telrerel.yxg.module.bean.PushMsgListBean;
import com.telrerel.yxg.module.bean.UnreadMsgListBean;

public class ChatMessageListApi {
    
    /**
     * Requests the @-message page for a room starting at cursorId, with type passed through as a
     * query parameter. loadHistoryMsgList uses the same URL with type fixed at 0, so the two
     * differ only in type and in how the reply is parsed.
     */
    public void loadAtMsgList(LifecycleOwner lifecycleOwner, int cursorId, String roomCode, int type, ChatMessageCallback callback) {
        // An empty room code ends the call before any request, so the callback is never invoked
        // and a caller waiting on it gets nothing.
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/list/{cursorId}")
                .bindLifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    // Transport failures end here without reaching the callback, so the caller
                    // sees neither data nor an error signal.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .pathParam("cursorId", cursorId)
                .param("roomCode", roomCode)
                .param("type", type)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<AtMsgListBean>>() {
                    @Override
                    public void success(Result<AtMsgListBean> response) {
                        handleResult(response);
                    }

                    // Only code 0 is passed on; any other code is dropped without notifying the
                    // callback.
                    private void handleResult(Result<AtMsgListBean> response) {
                        if (response.getCode() == 0) {
                            if (callback != null) {
                                callback.onAtMsgListResult(response.getData());
                            }
                        }
                    }
                });
    }
    
    /**
     * Looks up messages by trace id instead of a numeric cursor; traceId goes out as a query
     * parameter and, unlike roomCode, is not checked before the request. Data goes to
     * inquirePushMsgList.
     */
    public void loadPushMsgByTraceId(String traceId, String roomCode, int type, LifecycleOwner thiz, ChatMessageCallback callback) {
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/list/traceId")
                .bindLifecycle(thiz)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .param("traceId", traceId)
                .param("roomCode", roomCode)
                .param("type", type)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<PushMsgListBean>>() {
                    @Override
                    public void success(Result<PushMsgListBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<PushMsgListBean> response) {
                        if (response.getCode() == 0) {
                            if (callback != null) {
                                callback.inquirePushMsgList(response.getData());
                            }
                        }
                    }
                });
    }
    
    /**
     * Uses the same cursor URL as loadAtMsgList, but puts msgId in the cursorId path slot and
     * parses the reply as PushMsgListBean, delivering it to onMsgIdLocationMsgList.
     */
    public void loadMsgIdLocationList(int msgId, String roomCode, int type, LifecycleOwner thiz, ChatMessageCallback callback) {
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/list/{cursorId}")
                .bindLifecycle(thiz)
                .failure(new FailureCallback() {
                    // A transport failure dismisses the shared LoadingDialog so a caller that
                    // showed it before calling is not left with it open; a successful reply does
                    // not dismiss it here.
                    @Override
                    public void onFailure(Throwable t) {
                        LoadingDialog.dismiss();
                    }
                })
                .execute(new ErrorCallback() {
                    // Error replies, which carry a code and message rather than a thrown
                    // exception, also dismiss the dialog; the callback still gets nothing.
                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog.dismiss();
                    }
                })
                .pathParam("cursorId", msgId)
                .param("roomCode", roomCode)
                .param("type", type)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<PushMsgListBean>>() {
                    @Override
                    public void success(Result<PushMsgListBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<PushMsgListBean> response) {
                        if (response.getCode() == 0) {
                            if (callback != null) {
                                callback.onMsgIdLocationMsgList(response.getData());
                            }
                        }
                    }
                });
    }
    
    /**
     * Fetches unread messages from cursorId on the separate unread endpoint; no type parameter is
     * sent. Failure and error replies dismiss LoadingDialog like loadMsgIdLocationList.
     */
    public void loadUnreadMsgList(int cursorId, String roomCode, LifecycleOwner thiz, ChatMessageCallback callback) {
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/list/unread/{cursorId}")
                .bindLifecycle(thiz)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoadingDialog.dismiss();
                    }
                })
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog.dismiss();
                    }
                })
                .pathParam("cursorId", cursorId)
                .param("roomCode", roomCode)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<UnreadMsgListBean>>() {
                    @Override
                    public void success(Result<UnreadMsgListBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<UnreadMsgListBean> response) {
                        if (response.getCode() == 0) {
                            if (callback != null) {
                                callback.onUnreadMsgList(response.getData());
                            }
                        }
                    }
                });
    }
    
    /**
     * Same endpoint as loadAtMsgList with type fixed at 0, parsed as HistoryMsgListBean. For
     * example, cursorId 120 and room R fill the path as /api/v2/tc/messages/list/120 with
     * roomCode=R and type=0 as parameters.
     */
    public void loadHistoryMsgList(LifecycleOwner lifecycleOwner, int cursorId, String roomCode, ChatMessageCallback callback) {
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/list/{cursorId}")
                .bindLifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .pathParam("cursorId", cursorId)
                .param("roomCode", roomCode)
                .param("type", 0)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<HistoryMsgListBean>>() {
                    @Override
                    public void success(Result<HistoryMsgListBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<HistoryMsgListBean> response) {
                        if (response.getCode() == 0) {
                            if (callback != null) {
                                callback.onHistoryMsgListResult(response.getData());
                            }
                        }
                    }
                });
    }
    
}
