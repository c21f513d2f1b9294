/*
 * Loads topic-circle data through HTTP GETs and publishes each result in its own LiveData: the
 * full list, the recently entered list, and a map of unread counts. Callers start a request, then
 * observe the matching read-only getter. Each success callback replaces the held value with the
 * response's data. addTopicHistory sends a PUT that records a visit and ignores the reply. The
 * requests share no state and can be called in any order.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.module.form.HistoryForm;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.HashMap;
import java.util.List;

public class AllTopicCircleModel extends ViewModel {
    /**
     * These are MutableLiveData inside the class but are handed out as LiveData, so only this
     * class can change their values.
     */
    private final MutableLiveData<List<TopicCircleBean>> allTopicCircle;
    private final MutableLiveData<List<TopicCircleRecentBean>> recentTopicCircle;
    private final MutableLiveData<HashMap<String, Integer>> messageCount;
    
    {
        // The holders start with no value, so an observer receives nothing until the first
        // successful response sets one.
        allTopicCircle = new MutableLiveData<>();
        recentTopicCircle = new MutableLiveData<>();
        messageCount = new MutableLiveData<>();
    }
    
    public LiveData<HashMap<String, Integer>> getMessageCount() {
        return messageCount;
    }
    
    public LiveData<List<TopicCircleBean>> getAllTopicCircle() {
        return allTopicCircle;
    }
    
    public LiveData<List<TopicCircleRecentBean>> getRecentTopicCircle() {
        return recentTopicCircle;
    }
    
    /**
     * 获取最近进入的课金室数据
     */
    public void requestRecentTopicList() {
        // The user code is read from UserManager when the call is made, whereas
        // requestAllTopicList takes it from the caller.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/kgs/history")
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .build()
                .get()
                .request(new ISuccess<Result<List<TopicCircleRecentBean>>>() {
                    @Override
                    public void success(Result<List<TopicCircleRecentBean>> response) {
                        // setValue replaces the whole list rather than merging into it, and it has
                        // to run on the main thread, unlike postValue.
                        recentTopicCircle.setValue(response.getData());
                    }
                });
    }
    
    /**
     * 获取全部课金室数据
     */
    public void requestAllTopicList(String xueGuanCode, StatusView statusView) {
        // The status view is bound to this request, while the result itself goes only to
        // allTopicCircle.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/kgs/room/all")
                .params("xueguan_code", xueGuanCode)
                .bindStatusView(statusView)
                .build()
                .get()
                .request(new ISuccess<Result<List<TopicCircleBean>>>() {
                    @Override
                    public void success(Result<List<TopicCircleBean>> response) {
                        allTopicCircle.setValue(response.getData());
                    }
                });
    }
    
    /**
     * 添加课金室浏览记录
     */
    public void addTopicHistory(String categoryCode, String articleId) {
        HistoryForm historyForm = new HistoryForm();
        historyForm.setArticle_id(articleId);
        historyForm.setUdid(UserManager.get().getDeviceId());
        // The type is always "kgs". The device id and user code come from UserManager, and the
        // category and article come from the caller.
        historyForm.setType("kgs");
        historyForm.setXueguan_code(UserManager.get().getXueGuanCode());
        historyForm.setCategory_code(categoryCode);
        
        HttpClient.Builder()
                .url("/api/v2/yxg/client/article/history")
                .requestBody(historyForm)
                .build()
                .put()
                .request(new ISuccess<Result>() {
                    // The reply is ignored and no failure callback is set, so the caller learns
                    // nothing of the outcome.
                    @Override
                    public void success(Result response) {
                    }
                });
    }
    
    /**
     * 获取未读消息数量
     */
    public void requestMessageCount() {
        HttpClient.Builder()
                .url("/api/v2/uc/inbox/room/badges")
                .build()
                .get()
                .request(new ISuccess<Result<HashMap<String, Integer>>>() {
                    @Override
                    public void success(Result<HashMap<String, Integer>> response) {
                        // The map from string keys to counts replaces any earlier map in full, so
                        // keys that are absent from a new reply disappear.
                        messageCount.setValue(response.getData());
                    }
                });
    }
}
