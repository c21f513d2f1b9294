/*
 * Fetches room listings, room groups, per-room stock display data and inbox badge counts, each
 * into its own LiveData exposed read-only through getters. Each load is a single request whose
 * success sets the matching LiveData to the response data. None sets a failure callback, so a
 * failed request leaves the previous value in place. loadGroupRoomList and loadAllRooms both write
 * circleList, so whichever response arrives last wins.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.module.bean.TopicCircleRoomBean;
import com.telrerel.yxg.module.bean.TopicCircleStockBean;
import com.telrerel.yxg.module.bean.TopicGroupBean;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.HashMap;
import java.util.List;

public class TopicCircleViewModel extends ViewModel {

    private MutableLiveData<List<TopicCircleBean>> circleList = new MutableLiveData<>();

    private MutableLiveData<List<TopicCircleRecentBean>> recentList = new MutableLiveData<>();

    /**
     * Badge map exactly as the badges endpoint returns it; its keys come from the server.
     */
    private MutableLiveData<HashMap<String, Integer>> badgeCounts = new MutableLiveData<>();

    /**
     * Replaced as a whole by each loadStocks response, not merged.
     */
    private MutableLiveData<HashMap<String, TopicCircleStockBean>> stockMap = new MutableLiveData<>();

    private MutableLiveData<List<TopicGroupBean>> groupList = new MutableLiveData<>();

    public LiveData<HashMap<String, Integer>> getBadgeCounts() {
        return badgeCounts;
    }

    public LiveData<List<TopicCircleBean>> getCircleList() {
        return circleList;
    }

    public LiveData<HashMap<String, TopicCircleStockBean>> getStockMap() {
        return stockMap;
    }

    public LiveData<List<TopicGroupBean>> getGroupList() {
        return groupList;
    }

    /**
     * Sends all the given room codes in one POST body wrapped in TopicCircleRoomBean, so one call
     * covers every code.
     */
    public void loadStocks(List<String> roomCodes) {
        TopicCircleRoomBean topicCircleRoomBean = new TopicCircleRoomBean();
        topicCircleRoomBean.setRoomCodes(roomCodes);
        HttpRequest.builder()
                .setUrl("/api/v2/tc/room/stockShow")
                .setBody(topicCircleRoomBean)
                .build().post()
                .execute(new SuccessCallback<Result<HashMap<String, TopicCircleStockBean>>>() {
                    @Override
                    public void success(Result<HashMap<String, TopicCircleStockBean>> hashMapResult) {
                        stockMap.setValue(hashMapResult.getData());
                    }
                });
    }

    /**
     * Uses the stored user's xueguan_code, and loadingListener lets the status view track the
     * request. No lifecycle owner is attached here or in the other loads of this class.
     */
    public void loadGroupRooms(StatusView loadingListener) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/kgs/room/group")
                .addParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .setLoadingListener(loadingListener)
                .build().get()
                .execute(new SuccessCallback<Result<List<TopicGroupBean>>>() {
                    @Override
                    public void success(Result<List<TopicGroupBean>> listResult) {
                        groupList.setValue(listResult.getData());
                    }
                });
    }

    /**
     * Takes xueguanCode from the caller rather than from UserConfig, unlike loadGroupRooms.
     */
    public void loadGroupRoomList(String xueguanCode,String groupId, StatusView loadingListener) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/kgs/room/group/list")
                .addParam("xueguan_code", xueguanCode)
                .addParam("group_id", groupId)
                .setLoadingListener(loadingListener)
                .build().get()
                .execute(new SuccessCallback<Result<List<TopicCircleBean>>>() {
                    @Override
                    public void success(Result<List<TopicCircleBean>> listResult) {
                        circleList.setValue(listResult.getData());
                    }
                });
    }

    /**
     * Writes the same circleList as loadGroupRoomList, so a screen that issues both sees only the
     * later response.
     */
    public void loadAllRooms(String code, StatusView loadingListener) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/kgs/room/all")
                .addParam("xueguan_code", code)
                .setLoadingListener(loadingListener)
                .build().get()
                .execute(new SuccessCallback<Result<List<TopicCircleBean>>>() {
                    @Override
                    public void success(Result<List<TopicCircleBean>> listResult) {
                        circleList.setValue(listResult.getData());
                    }
                });
    }

    /**
     * The query key here is spelled xueguanCode, not the xueguan_code used by the other requests;
     * keep it as the endpoint expects.
     */
    public void loadBadges() {
        HttpRequest.builder()
                .setUrl("/api/v2/uc/inbox/room/badges")
                .addParam("xueguanCode", UserConfig.getInstance().getXueGuanCode())
                .build().get()
                .execute(new SuccessCallback<Result<HashMap<String, Integer>>>() {
                    @Override
                    public void success(Result<HashMap<String, Integer>> hashMapResult) {
                        badgeCounts.setValue(hashMapResult.getData());
                    }
                });
    }
}
