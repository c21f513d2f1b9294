/*
 * Sends the watchlist-group operations to the server: create, delete, rename, reorder and list the
 * groups holding a symbol. Each method first checks its input and returns silently on empty input,
 * with no request and no callback. On success, results go to the OnOptionalGroupListener given at
 * construction or, for the group list, to a per-call OnSuccessListener. The methods keep no state
 * between calls, so they can be called in any order.
 */
package com.telrerel.yxg.viewmodel.market.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnOptionalGroupListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.form.StockGroupAddForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

//自选分组操作
public class OptionalGroupPresenter {
    private Context context;
    /**
     * May be null; every success callback checks it before use.
     */
    private OnOptionalGroupListener onOptionalGroupListener;

    private List<Integer> sortList = new ArrayList<>();

    public OptionalGroupPresenter(Context context, OnOptionalGroupListener listener) {
        this.context = context;
        this.onOptionalGroupListener = listener;
    }

    /**
     * 添加分组
     *
     * @param name 分组名称
     */
    public void addGroup(String name, Context context, LifecycleOwner lifecycleOwner) {
        // An empty name (judged by ObjectUtils.isEmpty) sends nothing.
        if (ObjectUtils.isEmpty(name)) {
            return;
        }
        StockGroupAddForm form = new StockGroupAddForm();
        form.setName(name);
        // A new group starts with an empty symbol list.
        form.setSymbols(new ArrayList<>());

        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups/add")
                .requestBody(form)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .post()
                .request(new ISuccess<Result<MyGroupsBean>>() {
                    @Override
                    public void success(Result<MyGroupsBean> result) {
                        if (onOptionalGroupListener != null) {
                            // The listener hears of the new group only when the server returns
                            // group data; an empty reply is ignored.
                            if (!ObjectUtils.isEmpty(result.getData())) {
                                onOptionalGroupListener.addGroup(result.getData());
                            }
                        }
                    }
                });
    }


    /**
     * 删除分组
     */
    public void removeGroup(Integer groupId, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        // An empty groupId (as ObjectUtils.isEmpty judges an Integer) sends nothing.
        if (ObjectUtils.isEmpty(groupId)) {
            return;
        }
        StockGroupAddForm form = new StockGroupAddForm();
        form.setGroupId(groupId);
        form.setSymbols(new ArrayList<>());

        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups/remove")
                .requestBody(form)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        if (onOptionalGroupListener != null) {
                            // Passes back the requested groupId, not anything from the response,
                            // so the caller can drop that group locally.
                            onOptionalGroupListener.removeGroup(groupId);
                        }
                    }
                });
    }


    /**
     * 修改分组名字
     */
    public void changeGroupName(Integer groupId, String name, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        if (ObjectUtils.isEmpty(groupId) || ObjectUtils.isEmpty(name)) {
            return;
        }
        StockGroupAddForm form = new StockGroupAddForm();
        // Only the name goes in the body; the group id is sent in the URL path.
        form.setName(name);

        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups/save/{id}")
                .path("id", groupId)
                .requestBody(form)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .post()
                .request(new ISuccess<Result<MyGroupsBean>>() {
                    @Override
                    public void success(Result<MyGroupsBean> result) {
                        if (onOptionalGroupListener != null) {
                            if (!ObjectUtils.isEmpty(result.getData())) {
                                onOptionalGroupListener.changeGroup(result.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 排序分组
     */
    public void sortGroup(List<MyGroupsBean> groupsBeans) {
        if (ObjectUtils.isEmpty(groupsBeans)) {
            return;
        }
        // Builds a repeated query parameter in list order. Example: ids 5, 8, 2 give
        // "groupIds=5&groupIds=8&groupIds=2", with no trailing '&'.
        StringBuilder parameter = new StringBuilder();
        for (int i = 0; i < groupsBeans.size(); i++) {
            parameter.append("groupIds=");
            parameter.append(groupsBeans.get(i).getGroupId());
            if (i != groupsBeans.size() - 1) {
                parameter.append('&');
            }
        }
        // The built string is substituted into the placeholder after '?', so it becomes the URL's
        // query string. The server's message is toasted on success.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups/sort?{groupIds}")
                .path("groupIds", parameter)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        ToastUtil.showToast(result.getMsg());
                    }
                });
    }

    /**
     * 获取分组列表
     */

    public void getGroupList(String symbol, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner, OnSuccessListener listener) {
        // An empty symbol sends nothing and the per-call listener is never called.
        if (ObjectUtils.isEmpty(symbol)) {
            return;
        }
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups/names")
                .params("symbol", symbol)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .get()
                .request(new ISuccess<Result<List<MyGroupsBean>>>() {
                    @Override
                    public void success(Result<List<MyGroupsBean>> result) {
                        if (listener != null) {
                            // The data is passed on as returned and may be null.
                            listener.success(result.getData());
                        }
                    }
                });
    }

    /**
     * Per-call callback for getGroupList; it receives the groups the server lists for that symbol.
     */
    public interface OnSuccessListener {
        void success(List<MyGroupsBean> list);
    }
}
