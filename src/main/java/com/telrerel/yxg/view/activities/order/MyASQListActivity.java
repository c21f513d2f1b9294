/*
 * Lists a user's risk-survey results so that one can be attached to an order. start packs the
 * survey list, order number and survey id into extras; initRecycler shows the passed list, or
 * fetches it through SurveyViewModel when the list is empty, with results delivered to
 * getSurveyListData. ConfirmTV submits the selected survey's code for the order through
 * CreateOrderViewModel and observes its message LiveData; any message triggers pollOrderStatus,
 * whose result in onSuccessInfo routes through OrderNavigator and closes OrderStepActivity and
 * this screen. onNewIntent refetches the list for a new survey id.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.MyAsqListBaseBinding;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.view.adapter.area.MyAsqListAdapter;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的风险测评问卷列表页
 */
public class MyASQListActivity extends BaseActivity<MyAsqListBaseBinding> implements SurveyListCallback, OrderInfoCallback {
    private MyAsqListAdapter myASQListAdapter;
    private SurveyViewModel asqModel;
    /**
     * Order to attach the survey to; when empty, ConfirmTV does nothing.
     */
    private String orderNo;
    private String surveyId;
    private List<SurveyResultBean> surveyList;
    private CreateOrderViewModel orderModel;

    public static void start(Activity activity, List<SurveyResultBean> surveyResultBeanList, String orderNo, String surveyId) {
        Intent intent = new Intent(activity, MyASQListActivity.class);
        Bundle bundle = new Bundle();
        // Raw cast: the caller's list must really be an ArrayList, otherwise ClassCastException is
        // thrown before the activity starts.
        bundle.putParcelableArrayList("parcelable", (ArrayList) surveyResultBeanList);
        bundle.putString("orderNo", orderNo);
        bundle.putString("surveyId", surveyId);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_a_s_q_list;
    }

    @Override
    protected void initView(MyAsqListBaseBinding binding) {
        // Both callbacks are registered before initRecycler, which may immediately start a
        // survey-list load.
        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        asqModel.setCallback(this);
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);

        initTitleBar();
        initRecycler();
        initData();
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myASQListAdapter = new MyAsqListAdapter(this, true);
        mbind.recyclerView.setAdapter(myASQListAdapter);
        // Extras are read here, after the adapter exists, so a passed list can be shown right
        // away.
        surveyList = getIntent().getParcelableArrayListExtra("parcelable");
        orderNo = getIntent().getStringExtra("orderNo");
        surveyId = getIntent().getStringExtra("surveyId");
        // A non-empty passed list is used as is; only an empty or missing list triggers a network
        // fetch.
        if (!CollectionUtils.isEmpty(surveyList)) {
            if (myASQListAdapter != null) {
                myASQListAdapter.setList(surveyList);
            }
        } else {
            getSurveyList();
        }
    }

    private void getSurveyList() {
        // Fetching needs both a logged-in user and a survey id; the id must parse as an int or
        // Integer.parseInt throws.
        if (UserConfig.getInstance().getUser() == null || CollectionUtils.isEmpty(surveyId)) {
            return;
        }
        asqModel.loadSurveyList(UserConfig.getInstance().getUser().getMobile(), Integer.parseInt(surveyId), this);
    }

    @Override
    public void getSurveyListData(List<SurveyResultBean> surveyResultBeanList) {
        // A null result is ignored, while an empty list still replaces the adapter contents.
        if (surveyResultBeanList != null && myASQListAdapter != null) {
            myASQListAdapter.setList(surveyResultBeanList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only surveyId is refreshed from the new intent; orderNo keeps its earlier value and
        // getIntent() still returns the first intent.
        surveyId = intent.getStringExtra("surveyId");
        getSurveyList();
    }

    private void initData() {
    }

    public void newAsqTV(View v) {
        // Passing false makes the survey screen use the 风险测评 title rather than 我的问卷.
        NewASQActivity.start(MyASQListActivity.this, false, orderNo, surveyId);
    }

    public void ConfirmTV(View v) {
        // Without an order number the tap is silently ignored, with no toast.
        if (!CollectionUtils.isEmpty(orderNo) && myASQListAdapter != null) {
            if (myASQListAdapter.getSelected() != null) {
                orderModel.submitOrderSurvey(orderNo, myASQListAdapter.getSelected().getCode());
                // Old observers are removed first so repeated taps do not stack observers that
                // would each trigger reloadOrder.
                orderModel.getMessage().removeObservers(this);
                orderModel.getMessage().observe(this, message -> reloadOrder(message));
            } else {
                ToastUtils.showToast("请选择一个问卷！");
            }
        }
    }

    /**
     * The message text is ignored; any posted message reloads the order status.
     */
    private void reloadOrder(String s) {
        if (!CollectionUtils.isEmpty(orderNo)) {
            getOrder(orderNo);
        }
    }

    private void getOrder(String orderNo) {
        // Polls with a fixed second argument of 1; the answer arrives in onSuccessInfo.
        orderModel.pollOrderStatus(orderNo, 1);
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitleText("我的问卷").setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)
                .init();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // When the returned bean is empty there is no navigation, but the screen still closes
        // below.
        if (!CollectionUtils.isEmpty(orderInfoBean)) {
            OrderNavigator.navigate(this, orderInfoBean.getNavi_code(), orderInfoBean);
            // Also closes any OrderStepActivity on the stack, so back from the next step skips it.
            ActivityStack.finishActivity(OrderStepActivity.class);
        }
        finish();
    }
}
