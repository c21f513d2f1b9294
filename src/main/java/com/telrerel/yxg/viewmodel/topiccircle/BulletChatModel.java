/*
 * Runs the bullet-chat requests of a room and reports each result through one of two listener
 * objects instead of LiveData. setData must supply both listeners before any request, because the
 * callbacks call them directly. Saving member info, loading the list and sending a discussion
 * report to the BulletChatListener. Single details and the paged today list report to the
 * BulletChatDetailsListener. The paged request also stops the refresh or load-more indicator of
 * the given SmartRefreshLayout on both success and failure.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.BulletChatDetailsListener;
import com.telrerel.yxg.listener.BulletChatListener;
import com.telrerel.yxg.module.base.EntityBase;
import com.telrerel.yxg.module.bean.BulletCahtSaveBean;
import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatDetailsListEntity;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.module.form.BulletChatLiveSendForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 1v1弹幕
 *
 */
public class BulletChatModel extends ViewModel {
    /**
     * Set only through setData, so this field stays null until that call.
     */
    private BulletChatDetailsListener bulletChatDetailsListener;
    private BulletChatListener bulletChatListener;

    public void setData(BulletChatDetailsListener bulletChatDetailsListener, BulletChatListener bulletChatListener) {
        this.bulletChatDetailsListener = bulletChatDetailsListener;
        this.bulletChatListener = bulletChatListener;
    }

    /**
     * 保存用户信息
     *
     * @param roomCode       房间号
     * @param code           标记
     * @param bulletCahtBean 参数body
     */
    public void bulltChatSaveData(String roomCode, int code, BulletCahtSaveBean bulletCahtBean) {
        // roomCode fills the {roomCode} placeholder of the URL path, and the bean is sent as the
        // POST body.
        HttpClient.Builder()
                .url("/api/v2/tc/room/member/info/{roomCode}")
                .path("roomCode", roomCode)
                .requestBody(bulletCahtBean)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        bulletChatListener.onFailAndOff();
                    }
                })
                .build()
                .post()
                .request(new ISuccess<EntityBase>() {
                    @Override
                    public void success(EntityBase response) {
                        // The caller's code is passed back unchanged, so the listener can tell
                        // which save completed. The response body is not used, and the failure
                        // path carries no code.
                        bulletChatListener.onSuccessAndOff(code);
                    }
                });
    }

    /**
     * 获取弹幕列表
     *
     * @param id      房间id
     * @param udId    时间
     * @param manager 加载动画
     * @param owner   用来监听生命周期的对象
     */
    public void bulltChatList(String id, String udId, StatusViewManager manager, LifecycleOwner owner) {
        // The udId argument is sent as the time parameter next to room_id. The manager is bound as
        // the status view and the owner as the lifecycle owner.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/bullet/chat/list")
                .bindStatusView(manager)
                .setLifecycleOwner(owner)
                .params("room_id", id)
                .params("time", udId)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and success both go to the same listener, so that listener has
                        // to handle either outcome of each call.
                        bulletChatListener.onFailBulletChat();
                    }
                })
                .build()
                .get()
                .request(new ISuccess<BulletChatListEntity>() {
                    @Override
                    public void success(final BulletChatListEntity response) {
                        // The whole entity is forwarded without any check, so inspecting its
                        // contents is left to the listener.
                        bulletChatListener.onSuccessBulletChat(response);
                    }
                });
    }

    /**
     * 向直播间发送弹幕
     *
     * @param liveCode 直播间id
     * @param content  内容
     * @param manager  加载动画
     * @param owner    用来监听生命周期的对象
     */
    public void BulletChatLiveSend(String liveCode, String content, StatusViewManager manager, LifecycleOwner owner) {

        BulletChatLiveSendForm bulletChatLiveSendForm = new BulletChatLiveSendForm();
        // The talkshow code is always "0" and the source type always "kgs"; only the room code and
        // the text come from the caller.
        bulletChatLiveSendForm.setTalkshow_code("0");
        bulletChatLiveSendForm.setLive_room_code(liveCode);
        bulletChatLiveSendForm.setContent(content);
        bulletChatLiveSendForm.setSource_type("kgs");

        // No failure callback is set here, so a failed send reaches the listener with no call at
        // all.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/live/discuss")
                .bindStatusView(manager)
                .setLifecycleOwner(owner)
                .requestBody(bulletChatLiveSendForm)
                .build()
                .post()
                .request(new ISuccess<DanmuDiscussEntity>() {
                    @Override
                    public void success(DanmuDiscussEntity response) {
                        bulletChatListener.onSuccessDiscuss(response);
                    }
                });
    }

    /**
     * 单个弹幕详情信息
     *
     * @param id    弹幕id
     * @param owner 用来监听生命周期的对象
     */
    public void bulletChatDetails(int id, LifecycleOwner owner) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/bullet/chat/info")
                .setLifecycleOwner(owner)
                .params("id", id)
                .build()
                .get()
                .request(new ISuccess<BulletChatDetailsEntity>() {
                    @Override
                    public void success(BulletChatDetailsEntity response) {
                        BulletChatDetailsEntity.DataBean data = response.getData();
                        // When the response carries no data the listener is not called, so a
                        // caller waiting on it gets no signal.
                        if (data != null) {
                            bulletChatDetailsListener.onSuccessBulletChatDetails(data);
                        }
                    }
                });
    }

    /**
     * 获取1v1弹幕详情
     *
     * @param liveCode 直播间cide
     * @param id       弹幕id
     * @param refresh  上下拉刷新view
     * @param isUp     刷新对应的条件
     * @param owner    用来监听生命周期的对象
     */
    public void bulletChatDetailsList(String liveCode, int id, SmartRefreshLayout refresh, boolean isUp, LifecycleOwner owner) {
        // id is sent as last_bullet_chat_id, and the page size sent is always 10.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/bullet/chat/today/list")
                .setLifecycleOwner(owner)
                .params("room_id", liveCode)
                .params("last_bullet_chat_id", id)
                .params("page_size", 10)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // isUp picks which indicator to stop: true calls finishRefresh and false
                        // calls finishLoadmore.
                        if (isUp) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadmore();
                        }
                    }
                })
                .build()
                .get()
                .request(new ISuccess<BulletChatDetailsListEntity>() {
                    @Override
                    public void success(final BulletChatDetailsListEntity response) {
                        BulletChatDetailsListEntity.DataBean data = response.getData();
                        // Only a non-empty list reaches the listener, and an empty page just stops
                        // the indicator below. For example, isUp false with zero entries calls
                        // finishLoadmore and nothing else.
                        if (data != null && data.getBullet_chat_list().size() > 0) {
                            bulletChatDetailsListener.onSuccessBulletChatList(data.getBullet_chat_list(), isUp);
                        }
                        // This runs after the listener call, so the indicator stops only once any
                        // new entries have been handed over.
                        if (isUp) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadmore();
                        }
                    }
                });
    }
}
