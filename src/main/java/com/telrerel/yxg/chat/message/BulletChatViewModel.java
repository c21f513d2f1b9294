/*
 * Sends the network requests behind a live-room bullet-chat screen and forwards each result to one
 * of two callback views supplied through bind. Each method builds its request with
 * HttpRequest.builder, may tie it to a LifecycleOwner and a loading view, and reports to
 * bulletChatView (member status, room list, send results) or to bulletChatDetailsView (single
 * details and today's paged history). bind must run before any response arrives, because the
 * callbacks call those fields directly.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.BulletChatCallback;
import com.telrerel.yxg.callback.BulletChatStatusCallback;
import com.telrerel.yxg.module.base.EntityBase;
import com.telrerel.yxg.module.bean.BulletCahtSaveBean;
import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatDetailsListEntity;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.module.form.BulletChatLiveSendForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BulletChatViewModel extends ViewModel {

    /**
     * Receives single-item details and today's paged list; set only by bind.
     */
    private BulletChatCallback bulletChatDetailsView;

    /**
     * Receives member-status, room-list and send results; set only by bind.
     */
    private BulletChatStatusCallback bulletChatView;

    /**
     * Calling again redirects responses of requests still in flight, because the anonymous
     * callbacks read these fields when the response is delivered, not when the request is built.
     */
    public void bind(BulletChatCallback bulletChatDetailsView, BulletChatStatusCallback bulletChatView) {
        this.bulletChatDetailsView = bulletChatDetailsView;
        this.bulletChatView = bulletChatView;
    }

    /**
     * POSTs the bean as the body, with roomCode substituted into the {roomCode} path segment.
     * Success hands memberId back so the view can tell which member the result is for; the
     * response body is ignored.
     */
    public void loadMemberInfo(String roomCode, int memberId, BulletCahtSaveBean bulletCahtSaveBean) {
        HttpRequest.builder()
                .setUrl("/api/v2/tc/room/member/info/{roomCode}")
                .addPathParam("roomCode", roomCode)
                .setBody(bulletCahtSaveBean)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        bulletChatView.onFailAndOff();
                    }
                })
                .build().post()
                .execute(new SuccessCallback<EntityBase>() {
                    @Override
                    public void success(EntityBase entityBase) {
                        bulletChatView.onSuccessAndOff(memberId);
                    }
                });
    }

    /**
     * GETs the room's bullet-chat list for the given time; statusViewManager acts as the loading
     * listener and lifecycleOwner scopes the request.
     */
    public void loadBulletChats(String code, String time, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/bullet/chat/list")
                .setLoadingListener(statusViewManager)
                .setLifecycleOwner(lifecycleOwner)
                .addParam("room_id", code)
                .addParam("time", time)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        bulletChatView.onFailBulletChat();
                    }
                })
                .build().get()
                .execute(new SuccessCallback<BulletChatListEntity>() {
                    @Override
                    public void success(BulletChatListEntity bulletChatListEntity) {
                        bulletChatView.onSuccessBulletChat(bulletChatListEntity);
                    }
                });
    }

    /**
     * Posts a new bullet-chat message. No failure callback is set, so a failed send reaches no
     * view from here.
     */
    public void sendDanmu(String code, String content, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        BulletChatLiveSendForm form = new BulletChatLiveSendForm();
        // Talkshow code and source type are fixed values; only the room code and content vary per
        // call.
        form.setTalkshow_code("0");
        form.setLive_room_code(code);
        form.setContent(content);
        form.setSource_type("kgs");

        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/live/discuss")
                .setLoadingListener(statusViewManager)
                .setLifecycleOwner(lifecycleOwner)
                .setBody(form)
                .build().post()
                .execute(new SuccessCallback<DanmuDiscussEntity>() {
                    @Override
                    public void success(DanmuDiscussEntity entity) {
                        bulletChatView.onSuccessDiscuss(entity);
                    }
                });
    }

    /**
     * Fetches one bullet chat by id. A response whose data is null is dropped without notifying
     * the view.
     */
    public void loadBulletChatDetails(int bulletChatId, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/bullet/chat/info")
                .setLifecycleOwner(lifecycleOwner)
                .addParam("id", bulletChatId)
                .build().get()
                .execute(new SuccessCallback<BulletChatDetailsEntity>() {
                    @Override
                    public void success(BulletChatDetailsEntity entity) {
                        BulletChatDetailsEntity.DataBean mData = entity.getData();
                        if (mData != null) {
                            bulletChatDetailsView.onSuccessBulletChatDetails(mData);
                        }
                    }
                });
    }

    /**
     * Loads today's history in pages of 10, keyed by the id of the last item already shown rather
     * than by page number. refresh selects which SmartRefreshLayout indicator to close: true
     * closes pull-to-refresh, false closes load-more.
     */
    public void loadTodayBulletChats(String roomId, int lastBulletChatId, SmartRefreshLayout refreshLayout, boolean refresh, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/bullet/chat/today/list")
                .setLifecycleOwner(lifecycleOwner)
                .addParam("room_id", roomId)
                .addParam("last_bullet_chat_id", lastBulletChatId)
                .addParam("page_size", 10)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                })
                .build().get()
                .execute(new SuccessCallback<BulletChatDetailsListEntity>() {
                    @Override
                    public void success(BulletChatDetailsListEntity entity) {
                        BulletChatDetailsListEntity.DataBean mData = entity.getData();
                        // Missing or empty pages are not forwarded, so the view's list stays as it
                        // is; the indicator below is closed either way.
                        if (mData != null && mData.getBullet_chat_list().size() > 0) {
                            bulletChatDetailsView.onSuccessBulletChatList(mData.getBullet_chat_list(), refresh);
                        }
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

}
