/*
 * Shows the recommended-course list for the collection area and opens the detail page of a tapped
 * course. initView connects a pull-to-refresh list to an activity-scoped RecommendCourseViewModel:
 * the fragment observes its result LiveData, starts the first load, and each refresh reruns the
 * same load. A tap on any of the three item kinds asks GeneralDetailsController for full details.
 * The controller reports back through onGeneralDetailsResut, which packs them into a
 * CommonJumpBean for JumpRouter. The isCache flag is set from each result, and onNetConnected uses
 * it to reload once when the list on screen came from cache.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.course.RecommendCourseViewModel;
import com.telrerel.yxg.databinding.RecommendBindingBase;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.collection.CollectionRecommendAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @className:CollectionRecommendFragment
 * @description:课程推荐界面
 */
@SensorsDataFragmentTitle(title = "推荐")
public class CollectionRecommendFragment extends BaseFragment<RecommendBindingBase> implements GeneralDetailsCallback {

    private CollectionRecommendAdapter collectionRecommendAdapter;
    /**
     * Backing list handed to the adapter; each shown load clears it and refills it with the
     * top-level CourseListBean groups, so it never mixes entries from two loads.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();
    private RecommendCourseViewModel collectionRecommendModel;
    private GeneralDetailsController generalDetailsModel;
    /**
     * Flattened child items of all groups, rebuilt on every result; it is only used to decide
     * whether a result has anything to show.
     */
    List<CourseListBean.ListBean> listBeans = new ArrayList<>();
    //当前获得的数据是否为缓存
    private boolean isCache = false;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_recommend;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(RecommendBindingBase binding) {
        getActivity().setTitle("推荐");
        // Scoped to the activity, so fragments of the same activity asking for
        // RecommendCourseViewModel share one instance and one result LiveData.
        collectionRecommendModel = new ViewModelProvider(getActivity()).get(RecommendCourseViewModel.class);
        // The fragment passes itself as the callback, so detail lookups end in
        // onGeneralDetailsResut.
        generalDetailsModel = new GeneralDetailsController(this);
        //初始化布局
        mbind.recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the observer supplies the list through setNewData once a non-empty
        // result arrives.
        collectionRecommendAdapter = new CollectionRecommendAdapter(null, getActivity());
        mbind.recommendRecycler.setAdapter(collectionRecommendAdapter);

        //设置下拉刷新
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns the same load as the first one, with the user's code and the
                // refresh layout passed along.
                collectionRecommendModel.loadRecommendCourses(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
            }
        });


        //监听返回数据
        Observer observer = new Observer<Result<List<CourseListBean>>>() {
            @Override
            public void onChanged(Result<List<CourseListBean>> result) {
                handleCourseResult(result);
            }

            public void handleCourseResult(Result<List<CourseListBean>> result) {
                // The flag becomes true only when the result code is 1999999, and false for any
                // other code, so every new result overwrites the previous state.
                isCache = result.getCode() == 1999999;
                List<CourseListBean> data = result.getData();
                listBeans.clear();
                // Example: two groups whose child lists hold 0 and 3 items give listBeans a size
                // of 3, and the list is shown; if both hold 0 items, the empty view is shown, the
                // refresh layout is hidden, and the adapter keeps its old data.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        List<CourseListBean.ListBean> list = data.get(i).getList();
                        if (list.size() > 0) {
                            listBeans.addAll(list);
                        }
                    }
                    if (listBeans.size() == 0) {
                        mbind.statusView.showEmpty();
                        mbind.refreshLayout.setVisibility(View.GONE);
                        return;
                    }
                }
                // Also reached when data is null or has no groups; the status view then shows
                // success while the adapter and the refresh state stay as they were.
                mbind.statusView.showSuccess();
                mbind.refreshLayout.setVisibility(View.VISIBLE);
                if (data != null && data.size() != 0) {
                    if (res.size() > 0) {
                        res.clear();
                    }

                    res.addAll(data);
                    // The adapter receives whole groups, not the flattened items in listBeans; res
                    // holds MultiItemEntity, so each group is one multi-type entry.
                    collectionRecommendAdapter.setNewData(res);
                    collectionRecommendAdapter.notifyDataSetChanged();
                    // Ends the pull-down started by onRefresh once its data is on screen.
                    if (mbind.refreshLayout.isEnableRefresh()) {
                        mbind.refreshLayout.finishRefresh();
                    }
                }


            }
        };
        // The observer is bound to this fragment's lifecycle, so LiveData delivers results only
        // while the fragment is active and hands over the latest one when it becomes active again.
        collectionRecommendModel.getRecommendResult().observe(this, observer);
        // First load; the same call is reused by pull-to-refresh and by onNetConnected.
        collectionRecommendModel.loadRecommendCourses(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);

        //课程点击
        collectionRecommendAdapter.setListener(new CollectionRecommendAdapter.CollectionRecommendListener() {
            // All three item kinds behave the same: set the tracking source to the collection
            // page's recommend entrance, then request details.
            @Override
            public void onDailyClick(CourseListBean.ListBean item) {
                //课程点击
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                // Both the category key and the detail id must be non-empty; otherwise the tap
                // only updates the tracking fields. The third argument is passed as null.
                if (!StringUtils2.isEmpty(item.getCategory_key()) && !StringUtils2.isEmpty(item.getDetail_id())) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), null, item.getDetail_id());
                }
            }

            @Override
            public void onNewRecommendClick(CourseListBean.ListBean item) {
                //课程点击
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                if (!StringUtils2.isEmpty(item.getCategory_key()) && !StringUtils2.isEmpty(item.getDetail_id())) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), null, item.getDetail_id());
                }
            }

            @Override
            public void onWordMouthClick(CourseListBean.ListBean item) {
                //课程点击
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                if (!StringUtils2.isEmpty(item.getCategory_key()) && !StringUtils2.isEmpty(item.getDetail_id())) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), null, item.getDetail_id());
                }
            }
        });

    }


    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean data) {
        // A null result ends here without navigation.
        if (data == null) {
            return;
        }
        //投顾
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
        touguDetailBean.setTeacher_head(data.getOwner_avatar());
        touguDetailBean.setAdd_time(data.getAdd_time());
        touguDetailBean.setSource(data.getCategory_name());
        touguDetailBean.setContent(data.getSummary());
        touguDetailBean.setTeacherId(data.getOwner_id());
        // The tougu id, and below it the jump detail id, are set to empty strings; the full
        // details travel in the jump parameters under "vodDetails".
        touguDetailBean.setId("");
        touguDetailBean.setCategory_key(data.getCategory_key());
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        commonJumpBean.setAccess_deny(data.getAccess_deny());
        commonJumpBean.setCategory(data.getCategory_key());
        commonJumpBean.setDetailId("");
        commonJumpBean.setGuide_media(data.getGuide_media());
        commonJumpBean.setJump_type(data.getJump_type());
        Map<String, Object> jupmParam = new HashMap<>();
        jupmParam.put("vodDetails", data);
        // Concatenating with "" turns a null category name into the text "null" rather than a null
        // value; the same applies to guide_url.
        jupmParam.put("title", data.getCategory_name() + "");
        // guide_url is added only when jump params exist, so the map holds two or three entries.
        if (data.getJump_params() != null) {
            jupmParam.put("guide_url", data.getJump_params().getGuide_url() + "");
        }
        commonJumpBean.setJump_params(jupmParam);
        commonJumpBean.setMedia_type(data.getMedia_type());
        commonJumpBean.setSource_agent(data.getSource_agent());
        commonJumpBean.setSourseUrl(data.getSource_url());
        commonJumpBean.setTitle(data.getTitle());
        commonJumpBean.setTouguDetail(touguDetailBean);
        commonJumpBean.setExist_demo_url(data.getExist_demo_url());
        // JumpRouter picks the target screen from the filled bean.
        JumpRouter.jump(getActivity(),commonJumpBean);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads only when the shown data came from cache and the view model exists. Clearing the
        // flag first means later connection events do nothing until another cached result arrives.
        if (isCache && !CollectionUtils.isNull(collectionRecommendModel)) {
            isCache = false;
            collectionRecommendModel.loadRecommendCourses(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
        }
    }
}
