/*
 * Loads one page of the user's own bullet-chat entries. The list held in the response's data is
 * published through a lazily created LiveData.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.module.bean.MyDanmuBean;

import java.util.List;

/**
 * 我的弹幕详情
 *
 */
public class DanmuDetailsModel extends ViewModel {

    private MutableLiveData<List<BulletChatListBean>> myDanmuBeanMutableLiveData;

    /**
     * qyUserid is sent as xueguan_code, and index and pageSize are forwarded unchanged, so the
     * caller decides the paging entirely.
     */
    public void getMyDanmu(String qyUserid,int index,int pageSize) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/bullet/chat/my/list")
                .params("xueguan_code",qyUserid)
                .params("index",index)
                .params("page_size",pageSize)
                .build()
                .get()
                .request(new ISuccess<Result<MyDanmuBean>>() {
                    @Override
                    public void success(final Result<MyDanmuBean> response) {
                        // Going through the getter means the holder exists even if no observer
                        // requested it first. Each page replaces the previous list rather than
                        // adding to it.
                        getMyDanmuBeanMutableLiveData().setValue(response.getData().getBullet_chat_list());
                    }
                });
    }

    public MutableLiveData<List<BulletChatListBean>> getMyDanmuBeanMutableLiveData() {
        // The holder is created on first access, and every later call returns that same instance.
        if (null == myDanmuBeanMutableLiveData) {
            myDanmuBeanMutableLiveData = new MutableLiveData<>();
        }
        return myDanmuBeanMutableLiveData;
    }
}
