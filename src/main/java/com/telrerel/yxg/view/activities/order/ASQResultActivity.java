/*
 * Displays a risk assessment survey result and lets the user retake the survey or confirm it
 * against an order. start bundles the result bean as a Parcelable with the order number, survey id
 * and back-center flag. initView registers this activity as the view model's OrderInfoCallback and
 * fills grade, code, score and description only where each is non-empty. Confirm submits the
 * survey code for the order and observes the view model's message LiveData once; each message
 * polls the order status when an order number exists. Order info reported through onSuccessInfo
 * navigates onward and closes the survey-list screens.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.databinding.ActivityASQResultBinding;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 风险测评结果
 *
 */
public class ASQResultActivity extends BaseActivity<ActivityASQResultBinding> implements OrderInfoCallback{


    private CreateOrderViewModel orderModel;
    private SurveyResultBean resultBean;
    private String orderNo;
    private String surveyId;
    /**
     * When true, the retake button is hidden and back simply finishes. When false, back first
     * reopens MyASQListActivity.
     */
    private boolean isBackCenter;
    /**
     * Ensures only one observer is attached across repeated confirms, so a single message does not
     * poll the order several times.
     */
    private boolean isMessageObserved;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_a_s_q_result;
    }

    public static void start(Activity activity, SurveyResultBean bean, String orderNo, String surveyId,boolean isBackCenter) {
        Intent starter = new Intent(activity, ASQResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", bean);
        bundle.putString("orderNo", orderNo);
        bundle.putString("surveyId", surveyId);
        bundle.putBoolean("isBackCenter", isBackCenter);
        activity.startActivity(starter.putExtras(bundle));

    }

    @Override
    protected void initView(ActivityASQResultBinding bind) {
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);
        resultBean = getIntent().getParcelableExtra("parcelable");
        orderNo = getIntent().getStringExtra("orderNo");
        surveyId = getIntent().getStringExtra("surveyId");
        // Defaults to true when the extra is missing, which hides the retake button.
        isBackCenter = getIntent().getBooleanExtra("isBackCenter", true);
        initTitleBar();
        if (isBackCenter) {
            mbind.tvAgain.setVisibility(View.GONE);
        }
        if (resultBean != null) {
            // Each field is set only when present, so missing values leave the layout's own text
            // in place.
            if (!CollectionUtils.isEmpty(resultBean.getGrade())) {
                // Only the second space-separated token is shown. For example, "R3 平衡型" displays
                // "平衡型", "A B C" displays "B", and a grade without a space is shown whole.
                String[] resultLevel = (resultBean.getGrade()).split(" ");
                String result = resultLevel.length > 1 ? resultLevel[1] : resultBean.getGrade();
                mbind.tvGrade.setText(result);
            }
            if (!CollectionUtils.isEmpty(resultBean.getCode())) {
                mbind.tvSurveyNumber.setText(String.format(getApplicationContext()
                        .getResources().getString(R.string.str_survey_number), resultBean.getCode()));
            }
            if (!CollectionUtils.isEmpty(resultBean.getScore())) {
                // intValue drops any fractional part, so a score of 78.6 shows as 78.
                mbind.tvSurveyScore.setText(String.format(getApplicationContext()
                        .getResources().getString(R.string.str_survey_score), resultBean.getScore().intValue()));
            }
            if (!CollectionUtils.isEmpty(resultBean.getDescription())) {
                mbind.tvDescription.setText(resultBean.getDescription());
            }
        }
    }

    /**
     * Opens a new survey with false as the first flag and finishes this screen so the old result
     * does not stay in the stack.
     */
    public void AgainTv(View v) {
        NewASQActivity.start(this, false, orderNo, surveyId);
        finish();
    }

    public void Confirm(View v) {
        // Returns early when TwoClickUtil reports a repeated click, so a quick double tap does not
        // submit twice.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        connectSurvey();
    }

    private void connectSurvey() {
        if (resultBean != null) {
            // The submission is sent on every confirm, even when the observer is already attached.
            orderModel.submitOrderSurvey(orderNo, resultBean.getCode());
            if (isMessageObserved) {
                return;
            }
            isMessageObserved = true;
            // The observer is bound to this activity's lifecycle. The message text itself is not
            // used, and only orderNo decides whether the order is polled.
            orderModel.getMessage().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String str) {
                    reloadOrderIfPresent(str);
                }

                public void reloadOrderIfPresent(String value) {
                    if (!CollectionUtils.isEmpty(orderNo)) {
                        getOrder(orderNo);
                    }
                }
            });
        }
    }

    private void getOrder(String orderNo) {
        orderModel.pollOrderStatus(orderNo, 1);
    }

    private void initTitleBar() {
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                .setTitle("风险测评")
                .setLeftClickListener(view -> {
                    // When this screen was not opened from the center, MyASQListActivity.start is
                    // called and ActivityStack is then asked to finish that class, before this
                    // screen finishes.
                    if (!isBackCenter) {
                        MyASQListActivity.start(this,null,orderNo,surveyId);
                        ActivityStack.finishActivity(MyASQListActivity.class);
                    }
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    @Override
    protected void initStatusBar() {
        // titleBarMarginTop adds a top margin equal to the status bar height to topLayout, so its
        // content sits below the status bar.
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)
                .init();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean infoBean) {
        // Navigation happens only when order info is present, but the survey list and this screen
        // are closed in every case.
        if (!CollectionUtils.isEmpty(infoBean)) {
            OrderNavigator.navigate(this, infoBean.getNavi_code(), infoBean);
            ActivityStack.finishActivity(OrderStepActivity.class);
        }
        ActivityStack.finishActivity(MyASQListActivity.class);
        finish();
    }
}
