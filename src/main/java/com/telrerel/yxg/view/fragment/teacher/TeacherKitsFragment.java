/*
 * Shows the kits and reports of the teacher whose page hosts this fragment, and opens a kit or a
 * report when it is tapped. inData asks KitReportViewModel for the list using the host activity's
 * teacherId and the user's code. The result comes back through onTeacherKits, which ends any
 * pull-to-refresh and shows either the list or the empty state. A load can start from lazyload,
 * from pull-to-refresh, or from an event on the "open_service" LiveBus channel. Tapping a report
 * sends a request through GeneralDetailsController, and onGeneralDetailsResut then hands the
 * result to JumpRouter. Tapping a kit starts BuyKitWebViewActivity directly.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TeacherKitsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.SmartListBaseBinding;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.KitReportViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherKitsAdapter2;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherKitsFragment extends BaseFragment<SmartListBaseBinding> implements TeacherKitsCallback,
        GeneralDetailsCallback {


    /**
     * Set by a cast in initView, so hosting this fragment in any other activity throws
     * ClassCastException; inData reads its teacherId.
     */
    private TeacherHomeActivity teacherHomeActivity;

    /**
     * Registered with setListener in initView, so its results arrive in onTeacherKits.
     */
    private KitReportViewModel teacherKitsModel;
    /**
     * Built with this fragment as the callback, so its results arrive in onGeneralDetailsResut.
     */
    private GeneralDetailsController generalDetailsModel;

    ArrayList<MultiItemEntity> res = new ArrayList<>();

    private TeacherKitsAdapter2 teacherKitsRecyclerAdapter;
    /**
     * Holds the reference from the latest onTeacherKits call.
     */
    private List<TeacherKitsListBean> teacherCourseList = new ArrayList<>();

    /**
     * onResume runs on every resume, so this flag makes sure the bus observer is registered only
     * once.
     */
    private boolean openServiceObserved;


    @Override
    protected void initView(SmartListBaseBinding binding) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        // ViewModelProvider(this) scopes the model to this fragment rather than to the host
        // activity.
        teacherKitsModel = new ViewModelProvider(this).get(KitReportViewModel.class);
        teacherKitsModel.setListener(this);
        generalDetailsModel = new GeneralDetailsController(this);

        initReclerview();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Without this early return, each resume would add another observer, and one bus event
        // would start several reloads.
        if (openServiceObserved) {
            return;
        }
        openServiceObserved = true;
        LiveBus.getInstance().getChannel("open_service")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // Posting queues the reload as a later message on this thread's looper
                        // instead of running it inside the bus dispatch.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                inData();
                            }
                        });

                    }
                });

    }

    private void initReclerview() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherKitsRecyclerAdapter = new TeacherKitsAdapter2(getContext());
        mbind.recyclerView.setAdapter(teacherKitsRecyclerAdapter);

        teacherKitsRecyclerAdapter.setOnReportClickListener(new TeacherKitsAdapter2.OnKitsReportClickListener() {
            @Override
            public void onReportClick(TeacherKitsListBean.ReportsBean reportsBean) {
                if (reportsBean != null) {
                    // A report starts a request only when both its category key and detail id are
                    // non-empty; the request sends its report id with a null feed id.
                    if (!StringUtils2.isEmpty(reportsBean.getCategory_key()) && !StringUtils2.isEmpty(reportsBean.getDetail_id())) {
                        // These static labels are shared app-wide and are overwritten on every
                        // report tap before the request starts.
                        BaseTracker.sourcePage = "老师主页";
                        BaseTracker.sourceEntrance = "锦囊";
                        generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), reportsBean.getCategory_key(),
                                null, reportsBean.getReport_id());
                    }
                }
            }
        });
        teacherKitsRecyclerAdapter.setOnKitsClickListener(new TeacherKitsAdapter2.OnKitsClickListener() {
            @Override
            public void onKitsClick(TeacherKitsListBean bean) {
                CommonJumpBean commonJumpBean = new CommonJumpBean();
                // is_bought 0 maps to access_deny 1, and any other value maps to 0; for example
                // is_bought 1 or 2 gives 0.
                commonJumpBean.setAccess_deny(bean.getIs_bought() == 0 ? 1 : 0);
                commonJumpBean.setCategory(bean.getCategory_key());
                commonJumpBean.setCategoryName(bean.getName());
                String tongjiId = bean.getService_key();
                commonJumpBean.setGuide_media("h5");
                HashMap<String, String> hashMap = new HashMap<>();
                // Concatenating with "" turns a null name into the text "null" rather than storing
                // null.
                hashMap.put("title", bean.getName() + "");
                commonJumpBean.setJump_params(hashMap);


                // The activity gets the category and params copied into commonJumpBean, plus the
                // service key, name and detail URL read straight from the kit bean.
                BuyKitWebViewActivity.start(getActivity(), commonJumpBean.getCategory(), commonJumpBean.getJump_params(),
                        bean.getService_key(), bean.getName(), bean.getKit_detail_url());
            }
        });

        // The whole list comes in one request, so load-more is off and pull-to-refresh is the only
        // manual reload.
        mbind.smartRefresh.setEnableLoadmore(false);
        mbind.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                inData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kits_teacher;
    }


    @Override
    public void lazyload() {
        // The first load follows the same path as refresh and bus-triggered reloads.
        inData();
    }

    private void inData() {
        // The refresh layout is passed to the view model along with the teacher id and the user's
        // code.
        teacherKitsModel.loadKitReport(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), mbind.smartRefresh);
    }


    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean bean) {
        JumpRouter.jumpFromFileDetails(getActivity(), bean);
    }


    @Override
    public void onTeacherKits(List<TeacherKitsListBean> teacherCourseList) {

        // Loads also come from lazyload and the bus, so the refresh is finished only when a pull
        // is actually in progress.
        if (mbind.smartRefresh.isRefreshing()) {
            mbind.smartRefresh.finishRefresh();
        }

        // The old list is emptied before the field switches to the new reference.
        if (this.teacherCourseList != null) {
            this.teacherCourseList.clear();
        }
        this.teacherCourseList = teacherCourseList;

        // The list is made visible first so that a non-empty result reverses an earlier GONE; a
        // null or empty result hides it again and shows the empty state.
        mbind.recyclerView.setVisibility(View.VISIBLE);
        if (teacherCourseList != null && teacherCourseList.size() != 0) {
            teacherKitsRecyclerAdapter.setKits(teacherCourseList);
            mbind.statusView.showSuccess();
        } else {
            mbind.recyclerView.setVisibility(View.GONE);
            mbind.statusView.showEmpty();
        }
    }
}
