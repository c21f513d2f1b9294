/*
 * Guides an order through its post-purchase steps: filling a survey, then real-name certification
 * and contract signing. The order arrives as the "serializable" extra or is polled by its
 * "orderNo". Each poll result reaches onSuccessInfo, which stores it and either hands off to
 * OrderNavigator when its navi code is OrderPurchaseDone or OrderServiceDone, or redraws the page
 * for the survey or contract step according to has_survey. onResume schedules a poll two seconds
 * later behind a loading dialog, and onPause cancels it. Two LiveBus channels also supply orders:
 * one triggers a product-detail load, and the other opens the service and navigates once it is
 * open.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.CertificationCallback;
import com.telrerel.yxg.callback.ContractUrlCallback;
import com.telrerel.yxg.callback.DoneUrlCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.databinding.ActivityOrderStepBinding;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ChangeTintColor;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.viewmodel.CertificationStatusViewModel;
import com.telrerel.yxg.viewmodel.ContractSignViewModel;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderStepActivity extends BaseActivity<ActivityOrderStepBinding> implements SurveyListCallback, DoneUrlCallback, OpenServiceCallback,
    OrderInfoCallback, CertificationCallback, ContractUrlCallback {
    /**
     * orderInfoBean is the order the page shows and is replaced by every poll result;
     * orderInfoBeanNew keeps the order received on the purchase-service channel so OnOpenService
     * can navigate with it after the asynchronous open call.
     */
    private OrderInfoBean orderInfoBean, orderInfoBeanNew;
    private SurveyViewModel asqModel;
    private String orderNo;
    private CreateOrderViewModel orderModel;

    private CertificationStatusViewModel realNameModel;
    private ContractSignViewModel contractModel;

    private PackageDetailViewModel teacherChooseModel;

    /**
     * One handler is shared by both scheduling branches of onResume so that onPause can drop every
     * pending poll with a single call.
     */
    private final Handler pollHandler = new Handler();

    @Override
    protected void initView(ActivityOrderStepBinding viewDataBinding) {
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);

        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        asqModel.setCallback(this);

        realNameModel = new CertificationStatusViewModel(this);

        contractModel = new ViewModelProvider(this).get(ContractSignViewModel.class);
        contractModel.setCallback(this);

        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.setCallback(this);

        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        orderNo = getIntent().getStringExtra("orderNo");

        // With a passed order the step is drawn immediately, with the survey step shown while
        // has_survey is false; otherwise the page stays undrawn until onSuccessInfo delivers the
        // fetched order.
        if (orderInfoBean != null) {
            boolean vis = orderInfoBean != null && !orderInfoBean.isHas_survey();
            setPageUI(vis);
        } else {
            getOrder();
        }

        mbind.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /**收到订单后获取服务开通地址*/
        LiveBus.getInstance().getChannel("order_service").observe(this, new Observer<OrderInfoBean>() {
            @Override
            public void onChanged(OrderInfoBean bean) {
                if (!CollectionUtils.isEmpty(bean)) {
                    getDoneUrl(bean);
                }
            }
        });
        /**收到订单后开通服务*/
        LiveBus.getInstance().getChannel("order_purchas_service").observe(this, new Observer<OrderInfoBean>() {
            @Override
            public void onChanged(OrderInfoBean bean) {
                if (!CollectionUtils.isEmpty(bean)) {
                    openService(bean);
                }
            }
        });
    }

    /**
     * Loads product detail by package code, numeric product id and customer phone;
     * Integer.parseInt throws NumberFormatException when the product id is null or not a plain
     * integer.
     */
    private void getDoneUrl(OrderInfoBean orderDetailBean) {
        teacherChooseModel.loadProductDetail(orderDetailBean.getPackage_code(),
            Integer.parseInt(orderDetailBean.getProduct_id()),
            orderDetailBean.getCustomer_phone());
    }

    private void openService(OrderInfoBean orderInfoBeanNew) {
        // Must be stored before the request, because OnOpenService navigates with this field
        // rather than with the page's own order.
        this.orderInfoBeanNew = orderInfoBeanNew;
        orderModel.loadOpenService(orderInfoBeanNew.getOrder_no());
    }

    public void submitTeacherSuccess() {}

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(mbind.statusBarView)
            .init();
    }

    public void goAsqRelative(View view) {
        // TwoClickUtil swallows rapid repeat taps so only one survey or certification request
        // starts.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        getASQList();
    }

    public void goContractRelative(View view) {
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        judgeCertification();
    }

    private void getASQList() {
        // The user's mobile number is needed for the query, so nothing happens when no user is
        // logged in.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        if (orderInfoBean != null) {
            asqModel.loadSurveyList(UserConfig.getInstance().getUser().getMobile(), Integer.parseInt(orderInfoBean.getSurvey_template_id()), this);
        }
    }

    @Override
    public void getSurveyListData(List<SurveyResultBean> list) {
        if (orderInfoBean == null) {
            return;
        }
        // No earlier answers opens a blank survey; otherwise the list of past results opens, both
        // carrying the order number and template id.
        if (CollectionUtils.isEmpty(list)) {
            NewASQActivity.start(this, false, orderInfoBean.getOrder_no(), orderInfoBean.getSurvey_template_id());
        } else {
            MyASQListActivity.start(this, (ArrayList<SurveyResultBean>) list, orderInfoBean.getOrder_no(), orderInfoBean.getSurvey_template_id());
        }
    }

    private void judgeCertification() {
        realNameModel.checkCertification(this);
    }

    @Override
    public void certification(boolean certification, CheckCertificationBean.CertificationInfoBean certificationInfoBean) {
        if (orderInfoBean == null) {
            return;
        }
        // A certified user goes straight to contract signing with the certified name; otherwise
        // the certification screen opens for this order.
        if (certification) {
            getContractUrl(certificationInfoBean);
        } else {
            CertificationActivity.start(this, certification, certificationInfoBean, orderInfoBean.getOrder_no(), false);
        }
    }

    private void getContractUrl(CheckCertificationBean.CertificationInfoBean certificationInfoBean) {
        if (CollectionUtils.isEmpty(orderInfoBean) || UserConfig.getInstance().getUser() == null) {
            return;
        }
        contractModel.signContract(this, orderInfoBean.getOrder_no(), certificationInfoBean.getName(), UserConfig.getInstance().getUser().getMobile());
    }

    @Override
    public void getContractUrl(String url) {
        // An empty URL is dropped so no blank contract page is opened.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        WebActivity.startOrder(this, url, "合同签订", null, true, false, 1);
    }

    /**
     * True draws the survey step: the survey is highlighted as still to fill and the contract
     * greyed, with both rows enabled. False draws the contract step: the contract is highlighted,
     * the survey greyed, marked as filled and disabled. The title bar's right view is hidden in
     * both cases.
     */
    private void setPageUI(boolean bShow) {
        mbind.titleBar.rightView.setVisibility(View.GONE);
        if (bShow) {
            // 显示领取调查问卷
            mbind.titleBar.tvTitle.setText("问卷调查");
            mbind.tvStepTip.setText(R.string.str_asq_step);
            mbind.ivStep.setImageResource(R.mipmap.ic_order_step1);
            mbind.ivAsq.setImageResource(R.mipmap.questionnaire_highlight_icon);
            mbind.tvAsq.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.tvAsqStatus.setText("去填写");
            mbind.tvAsqStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.ivAsqMore.setVisibility(View.VISIBLE);
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_main_theme, mbind.ivAsqMore);

            mbind.ivContract.setImageResource(R.mipmap.contract_default_icon);
            mbind.tvContract.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.tvContractStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_7a8297, mbind.ivContractMore);

            mbind.asqLayout.setEnabled(true);
            mbind.contractLayout.setEnabled(true);
        } else {
            // 显示签署合同
            mbind.titleBar.tvTitle.setText("继续完成订单");
            mbind.tvStepTip.setText(R.string.str_contract_step);
            mbind.ivStep.setImageResource(R.mipmap.ic_order_step2);
            mbind.ivContract.setImageResource(R.mipmap.contract_highlight_icon);
            mbind.tvContract.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.tvContractStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_main_theme, mbind.ivContractMore);

            mbind.ivAsq.setImageResource(R.mipmap.questionnaire_default_icon);
            mbind.tvAsq.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.tvAsqStatus.setText("已填写");
            mbind.tvAsqStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.ivAsqMore.setVisibility(View.VISIBLE);
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_7a8297, mbind.ivAsqMore);

            mbind.asqLayout.setEnabled(false);
            mbind.contractLayout.setEnabled(true);
        }
    }

    private void getOrder() {
        if (!CollectionUtils.isEmpty(orderNo)) {
            orderModel.pollOrderStatus(orderNo, 1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into this activity refetches the held order; with no order held, nothing is
        // refreshed.
        if (orderInfoBean == null) {
            return;
        }
        getOrder(orderInfoBean.getOrder_no());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The explicit order number takes precedence over the held order. The poll runs 2000 ms
        // later, and the loading dialog stays up until onSuccessInfo dismisses it. Every resume
        // posts a fresh runnable.
        if (!CollectionUtils.isEmpty(orderNo)) {
            LoadingDialog.show(OrderStepActivity.this);
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderModel.pollOrderStatus(orderNo, 1);
                }
            }, 2000);
        } else if (orderInfoBean != null) {
            LoadingDialog.show(OrderStepActivity.this);
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderModel.pollOrderStatus(orderInfoBean.getOrder_no(), 1);
                }
            }, 2000);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any poll still waiting on pollHandler so none fires while the page is hidden; a
        // request already sent is not affected.
        pollHandler.removeCallbacksAndMessages(null);
    }

    private void getOrder(String orderNo) {
        if (!CollectionUtils.isEmpty(orderNo)) {
            orderModel.pollOrderStatus(orderNo, 1);
        }
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderBean) {
        // The dialog is dismissed before the null check so a missing result still clears it.
        LoadingDialog.dismiss();
        if (orderBean == null) {
            return;
        }
        this.orderInfoBean = orderBean;
        // For the two done codes, the buy web page is closed and OrderNavigator picks the next
        // screen from the navi code; any other code keeps the user on this page and redraws the
        // current step.
        if (orderInfoBean.getNavi_code().equals("OrderPurchaseDone") || orderInfoBean.getNavi_code().equals("OrderServiceDone")) {
            ActivityStack.finishActivity(BuyKitWebViewActivity.class);
            if (!CollectionUtils.isEmpty(orderInfoBean)) {
                OrderNavigator.navigate(OrderStepActivity.this, orderInfoBean.getNavi_code(), orderInfoBean);
            }
        } else {
            boolean vis = orderInfoBean != null && !orderInfoBean.isHas_survey();
            setPageUI(vis);
        }
    }

    @Override
    public void doneUrl(String url, String localSaveUrl) {
        // Opens the service-activation page, then finishes the purchase-flow screens including
        // this one, so going back does not return into the completed flow.
        WebActivity.start(this, url, "服务开通", null, true, true);
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(CertificationActivity.class);
    }

    /**
     * 接收服务开通结果
     */
    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        // Navigation happens only when the service reports itself opened, using the order received
        // on the purchase-service channel and the navi code from the open result.
        if (openServiceBean.isOpened()) {
            OrderNavigator.navigate(OrderStepActivity.this, openServiceBean.getNavi_code(), orderInfoBeanNew);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_step;
    }


}
