/*
 * Loads and posts viewer discussion messages for a live talk show, reporting through the
 * DiscussListCallback given at construction. loadDiscussList sends a paged GET keyed by talk show
 * code, index and page size, then passes the returned message list on. publishDiscuss POSTs a new
 * message and reports the posted discussion back. resetPublishing is invoked both after a publish
 * succeeds and when the request fails, so the caller's in-progress state is cleared in either
 * case.
 */
package com.telrerel.yxg.f.live;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.DiscussListCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.PublishDiscussEntity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDiscussApi {

    private DiscussListCallback listener;

    private Context context;

    public LiveDiscussApi( Context context,DiscussListCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * index and pageSize go out unchanged as query parameters, so the caller owns the paging
     * arithmetic.
     */
    public void loadDiscussList(String talkshowCode, int index, int pageSize, LifecycleOwner context) {
        HttpRequest.builder()
                .url( "/api/v2/yxg/client/live/discuss/list")
                .param("xueguan_code", (Object) UserConfig.getInstance().getXueGuanCode())
                .param("talkshow_code", (Object) talkshowCode)
                .param("index", index)
                .param("page_size", pageSize)
                .lifecycle(context)
                .failureCallback(new FailureCallback() {
                    // Failures are swallowed here, so the callback receives nothing for a failed
                    // page load.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleDiscussList((Result<List<LiveDiscussBean>>) obj);
                    }

                    public void handleDiscussList(Result<List<LiveDiscussBean>> item) {
                        if (listener != null) listener.setDiscussList(item.getData());
                    }
                });
    }

    public void publishDiscuss(String talkshowCode, String liveRoomCode, String content, StatusViewManager statusViewManager, LifecycleOwner context) {
        // The body is a plain map rather than a form object, and source_type is fixed to
        // live_talkshow for every post made through this method.
        Map<String, Object> params = new HashMap<>();
        params.put("talkshow_code", talkshowCode);
        params.put("live_room_code", liveRoomCode);
        params.put("source_type", "live_talkshow");
        params.put("content", content);
        params.put("xueguan_code", UserConfig.getInstance().getXueGuanCode());

        HttpRequest.builder()
                .url( "/api/v2/yxg/client/live/discuss")
                .body(params)
                .lifecycle(context)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        listener.resetPublishing();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handlePublishDiscuss((PublishDiscussEntity) obj);
                    }

                    public void handlePublishDiscuss(PublishDiscussEntity item) {
                        // The posted discussion is read from data.discuss of the response.
                        // resetPublishing follows it, so the publishing state is cleared only
                        // after the new item has been delivered.
                        if (listener != null) listener.setPublishSuccess(item.getData().getDiscuss());
                        listener.resetPublishing();

                    }
                });
    }

}
