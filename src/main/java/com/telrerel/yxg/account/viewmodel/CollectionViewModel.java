/*
 * Fetches the collection tabs and single pages of collection items for the current xueguan code,
 * and posts each response to its own LiveData for the screen to observe. Both requests are bound
 * to the caller's lifecycle owner. Only loadCollections handles failure: it stops whichever
 * SmartRefreshLayout animation is running. A failed tabs request posts nothing.
 */
package com.telrerel.yxg.account.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CollectionListBean;
import com.telrerel.yxg.module.bean.CollectionTabBean;
import com.telrerel.yxg.user.UserConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * <pre>
 * 我的收藏的ViewModel：收藏分类标签、分类下的收藏列表
 * </pre>
 */
public class CollectionViewModel extends ViewModel {

    /**
     * Holds the latest tabs response. A new observer receives it immediately, because LiveData
     * delivers its current value on observe.
     */
    private final MutableLiveData<CollectionTabBean> tabLiveData = new MutableLiveData<>();
    /**
     * Holds only the latest page, not the accumulated list. Each load replaces it, so an observer
     * that shows every page must append them itself.
     */
    private final MutableLiveData<List<CollectionListBean>> listLiveData = new MutableLiveData<>();

    // 我的收藏 - 分类标签
    public LiveData<CollectionTabBean> getTabLiveData() {
        return tabLiveData;
    }

    // 我的收藏 - 收藏列表（每次加载的一页）
    public LiveData<List<CollectionListBean>> getListLiveData() {
        return listLiveData;
    }

    //加载收藏分类标签------------------------------------------------------------
    public void loadTabs(LifecycleOwner lifecycleOwner) {
        // No failure callback is set here, so on error tabLiveData keeps its previous value and
        // observers are not notified.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/collection/tabs")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .build()
                .get()
                .execute(new SuccessCallback<CollectionTabBean>() {
                    @Override
                    public void success(CollectionTabBean bean) {
                        tabLiveData.setValue(bean);
                    }
                });
    }

    //加载收藏列表：code 为空时是全部分类，index 为上一页最后一条的 id（首页为 0）-------------------
    public void loadCollections(String code, int index, int pageSize, LifecycleOwner lifecycleOwner, SmartRefreshLayout refreshLayout) {
        // For example, after a page whose last item has id 57, the next page of 20 is
        // loadCollections(code, 57, 20, owner, layout); the first page passes index 0.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/collection/list")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .param("category_code", code)
                .param("index", index)
                .param("page_size", pageSize)
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // refreshLayout may be null when the caller has no refresh view. Each
                        // state is checked before finishing, so only the animation that is running
                        // is stopped.
                        if (refreshLayout != null) {
                            if (refreshLayout.isLoading()) {
                                refreshLayout.finishLoadmore();
                            }
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<CollectionListBean>>>() {
                    @Override
                    public void success(Result<List<CollectionListBean>> r) {
                        // Only the data part of the Result is posted; any other fields of the
                        // Result are not passed on.
                        listLiveData.setValue(r.getData());
                    }
                });
    }
}
