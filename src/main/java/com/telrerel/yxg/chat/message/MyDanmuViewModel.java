/*
 * Loads the current user's own bullet chats one page at a time and exposes the latest page through
 * lazily created LiveData. Each response replaces the previous value instead of appending, so
 * joining pages together is left to the observer.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.module.bean.MyDanmuBean;

import java.util.List;

public class MyDanmuViewModel extends ViewModel {

    /**
     * Created on first access by getMyDanmuList; the success callback goes through that getter, so
     * it works even if nothing has observed yet.
     */
    private MutableLiveData<List<BulletChatListBean>> myDanmuList;

    /**
     * index and pageSize are passed through unchanged. There is no failure callback, so errors
     * leave the LiveData untouched.
     */
    public void loadMyDanmus(String xueguanCode, int index, int pageSize) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/bullet/chat/my/list")
                .addParam("xueguan_code", xueguanCode)
                .addParam("index", index)
                .addParam("page_size", pageSize)
                .build().get()
                .execute(new SuccessCallback<Result<MyDanmuBean>>() {
                    @Override
                    public void success(Result<MyDanmuBean> myDanmuBeanResult) {
                        getMyDanmuList().setValue(myDanmuBeanResult.getData().getBullet_chat_list());
                    }
                });

    }

    public MutableLiveData<List<BulletChatListBean>> getMyDanmuList() {
        if (myDanmuList == null) {
            myDanmuList = new MutableLiveData<>();
        }
        return myDanmuList;
    }
}
