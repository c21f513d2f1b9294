/*
 * Sends the server calls for the user's watchlist groups: create, remove, rename, reorder, and
 * list the groups that hold a given symbol. Each method checks its input and builds a
 * StockGroupAddForm, a path parameter or a query. It then posts through HttpRequest, bound to the
 * caller's LifecycleOwner in every method except sortGroups. Each request passes only a success
 * handler. That handler casts the result and forwards it to the GroupCallback given at
 * construction, to a per-call callback, or to a toast.
 */
package com.telrerel.yxg.stock.manage;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.GroupCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.form.StockGroupAddForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

public class StockGroupManager {

    private Context context;
    private GroupCallback view;

    private List<Integer> groupIds = new ArrayList<>();

    public StockGroupManager(Context context, GroupCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 创建分组
     */
    public void createGroup(String groupName, Context context, LifecycleOwner owner) {
        // A blank name returns at once, with no request and no callback.
        if (StringUtils.isEmpty(groupName)) return;
        StockGroupAddForm form = new StockGroupAddForm();
        form.setName(groupName);
        // The new group is created with an empty symbol list, so it starts with no stocks.
        List<String> symbols = new ArrayList<>();
        form.setSymbols(symbols);
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/add").body(form).lifecycle(owner).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result<MyGroupsBean>) result);
            }

            public void handleResult(Result<MyGroupsBean> result) {
                // addGroup is only called when the response carries data, so the view only gets a
                // group the server returned.
                if (view != null && !StringUtils.isEmpty(result.getData())) {
                    view.addGroup(result.getData());
                }
            }
        });
    }

    /**
     * 删除分组.
     */
    public void removeGroup(Integer groupId, StatusViewManager manager, LifecycleOwner owner) {
        // A missing groupId stops here, before any request is sent.
        if (StringUtils.isEmpty(groupId)) return;
        StockGroupAddForm form = new StockGroupAddForm();
        form.setGroupId(groupId);
        List<String> symbols = new ArrayList<>();
        form.setSymbols(symbols);
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/remove").body(form).lifecycle(owner).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                if (view != null) {
                    // The view is given the id that was requested for removal; the response body
                    // is not read.
                    view.removeGroup(groupId);
                }
            }
        });
    }

    /**
     * 重新命名分组.
     */
    public void renameGroup(Integer groupId, String name, StatusViewManager manager, LifecycleOwner owner) {
        if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(name)) return;
        StockGroupAddForm form = new StockGroupAddForm();
        form.setName(name);
        // The group id goes into the {id} path placeholder, and only the new name goes in the
        // body.
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/save/{id}").pathParam("id", groupId).body(form).lifecycle(owner).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result<MyGroupsBean>) result);
            }

            public void handleResult(Result<MyGroupsBean> result) {
                if (view != null && !StringUtils.isEmpty(result.getData())) {
                    view.changeGroup(result.getData());
                }
            }
        });
    }

    /**
     * 对我的分组进行排序.
     */
    public void sortGroups(List<MyGroupsBean> groupsBeans) {
        // The query lists ids in list order, which is the new order. For example, groups with ids
        // 3 and 7 give "groupIds=3&groupIds=7", with '&' only between items.
        if (StringUtils.isEmpty(groupsBeans)) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < groupsBeans.size(); i++) {
            builder.append("groupIds=");
            builder.append(groupsBeans.get(i).getGroupId());
            if (i != groupsBeans.size() - 1) {
                builder.append('&');
            }
        }
        // The built query string is put in through the {groupIds} placeholder. No lifecycle owner
        // is set, and the server's message is shown as a toast.
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/sort?{groupIds}").pathParam("groupIds", builder).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                ToastUtils.showToast(result.getMsg());
            }
        });
    }

    /**
     * Receives the groups that contain the symbol passed to loadGroupNames.
     */
    public interface GroupNamesCallback {
        void onGroupNamesLoaded(List<MyGroupsBean> list);
    }

    /**
     * 获取自选股所在的自选昵称.
     */
    public void loadGroupNames(String symbol, StatusViewManager statusView, LifecycleOwner owner, GroupNamesCallback callback) {
        if (StringUtils.isEmpty(symbol)) return;
        // The symbol is sent as a GET query parameter, and getData() is passed to the callback
        // unchanged.
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/names").param("symbol", (Object) symbol).lifecycle(owner).build().get().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result<List<MyGroupsBean>>) result);
            }

            public void handleResult(Result<List<MyGroupsBean>> result) {
                if (callback != null) {
                    callback.onGroupNamesLoaded(result.getData());
                }
            }
        });
    }
}
