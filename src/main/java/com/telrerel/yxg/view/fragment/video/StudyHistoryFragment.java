/*
 * Shows the user's study history as a refreshable list, merging records fetched through
 * UserCenterViewModel with those kept in StudyHistoryDbManager. Every load path calls
 * loadStudyHistory from offset 0 with pageSize: resume, lazy load, pull to refresh, load-more, the
 * status-view retry and network reconnect. Results reach setData through the LiveData observer set
 * up in initLiveData. Tapping a row asks GeneralDetailsController for that item's details; the
 * fragment is the controller's callback, so onGeneralDetailsResut receives them and opens the
 * detail screen. isCache records whether the last result came from cache, so a reconnect triggers
 * one fresh reload.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.video.MyStudyHistoryAdapter;
import com.telrerel.yxg.view.adapter.video.StudyHistoryAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

@SensorsDataFragmentTitle(title = "我的学习历史")
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class StudyHistoryFragment extends SingleListFragment implements GeneralDetailsCallback {
    private UserCenterViewModel personViewModel;
    private StatusViewManager viewManager;
    private MyStudyHistoryAdapter historyAdapter;
    private GeneralDetailsController generalDetailsModel;
    /**
     * Request size sent with every loadStudyHistory call in this class; it is separate from the
     * 100 that getPageSize reports to the base class.
     */
    private volatile int pageSize = 20;
    /**
     * Set by the observer on each result and cleared by onNetConnected once it has started a
     * reload.
     */
    private boolean isCache = false;
    /**
     * The list last handed to setListData, rebuilt from the database on every setData call.
     */
    private List<StudyHistoryDigest> mLocalData;

    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        initRecyclerView();
        initLiveData();

        // Built after initLiveData because the retry callback below calls personViewModel. Passing
        // viewManager lets the request drive the status view.
        viewManager = new StatusViewManager(getContext(), binding.refreshLayout);
        viewManager.setRefreshListener(new RefreshCallback2() {
            @Override
            public void refresh() {
                personViewModel.loadStudyHistory(0, pageSize,
                        viewManager, mbind.refreshLayout);
            }
        });
    }

    private void initRecyclerView() {
        historyAdapter = new MyStudyHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(layoutManager);
        mbind.recyclerView.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a MultipleItem whose OBJECT_DATA field holds the StudyHistoryDigest.
                // The click is tracked only when the title is non-empty, while details load either
                // way. The third loadGeneralDetails argument is always null here.
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                StudyHistoryDigest bean = (StudyHistoryDigest) item.getField(MultipleFields.OBJECT_DATA);
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    ViewClickTracker.getInstance().trackViewContent(view, bean.getTitle());
                }
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                        bean.getCategory_key(), null, bean.getArticle_id());
            }
        });
    }

    private void initLiveData() {
        // The fragment passes itself as the callback, so detail results come back through
        // onGeneralDetailsResut.
        generalDetailsModel = new GeneralDetailsController(this);

        // Scoped to this fragment and observed with its lifecycle, so updates stop when the
        // fragment is destroyed.
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        personViewModel.getStudyHistory().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((Result<List<StudyHistoryDigest>>) o);
            }

            void handleResult(Result<List<StudyHistoryDigest>> result) {
                // result code 1999999 marks data served from cache
                isCache = (result.getCode() == 1999999);
                setData(result.getData());
            }
        });
    }

    private void setData(List<StudyHistoryDigest> list) {
        // Local history is read first, so a null or empty remote list still falls back to stored
        // records.
        mLocalData = StudyHistoryDbManager.getAllStudyHistories();
        if (!CollectionUtils.isEmpty(list)) {
            // merge the remote list into the local history, skipping courses already stored
            StudyHistoryDbManager.deleteList(list.get(0).getLast_show_at());
            mLocalData = StudyHistoryDbManager.getAllStudyHistories();

            if (CollectionUtils.isEmpty(mLocalData)) {
                mLocalData = list;
            } else {
                for (StudyHistoryDigest item : list) {
                    // A remote item is appended only when the store has no record for its course
                    // code. For example, if the remote list holds courses B and C and the store
                    // still has A and B after the delete, only C is added, giving A, B, C.
                    StudyHistoryDigest localList = StudyHistoryDbManager.getDataByCourseCode(item.getCourse_code());
                    if (CollectionUtils.isEmpty(localList)) {
                        mLocalData.add(item);
                    }
                }
            }
        }

        if (CollectionUtils.isEmpty(mLocalData)) {
            // This branch skips setListData, so any running refresh or load-more animation is
            // finished here before the empty view is shown.
            if (mbind.refreshLayout.isRefreshing())
                mbind.refreshLayout.finishRefresh();
            if (mbind.refreshLayout.isLoading())
                mbind.refreshLayout.finishLoadmore();
            noData();
        } else {
            setListData(mLocalData);
        }


    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean bean) {
        // Reached after a row click once GeneralDetailsController has loaded the item.
        JumpRouter.jumpFromFileDetails(getActivity(), bean);
    }

    @Override
    protected boolean needLoadmore() {
        return false;
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected BaseRecyclerDataSource getDataConverter() {
        return new StudyHistoryAdapter(true);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return historyAdapter;
    }

    @Override
    protected void noData() {
        // Empty-state message saying there is no study history in the last three months.
        viewManager.showDataEmpty("最近3个月暂无学习历史");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so history recorded elsewhere appears when the
        // user comes back.
        personViewModel.loadStudyHistory(0, pageSize,
                viewManager, mbind.refreshLayout);
    }

    @Override
    protected int getPageSize() {
        // Only the base class reads this value; this fragment's own requests use pageSize.
        return 100;
    }

    @Override
    public void lazyload() {
        // A null ViewStateCallback leaves the status view untouched; only the refresh layout is
        // updated.
        personViewModel.loadStudyHistory(0, pageSize,
                (ViewStateCallback) null, mbind.refreshLayout);
    }

    @Override
    public void onLoadmore(RefreshLayout refresh) {
        personViewModel.loadStudyHistory(0, pageSize,
                (ViewStateCallback) null, mbind.refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        personViewModel.loadStudyHistory(0, pageSize,
                (ViewStateCallback) null, mbind.refreshLayout);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();

        // Reloads only when the shown data came from cache. isCache is cleared first, so repeated
        // connect events do nothing until another cached result arrives.
        if (isCache && !CollectionUtils.isEmpty(personViewModel)) {
            isCache = false;
            personViewModel.loadStudyHistory(0, pageSize,
                    viewManager, mbind.refreshLayout);
        }
    }
}
